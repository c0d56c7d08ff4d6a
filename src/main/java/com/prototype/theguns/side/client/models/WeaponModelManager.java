/*
 * Loads and draws gun models at two render qualities. createWeaponModel builds a WeaponModel,
 * whose constructor registers four model resources with one static manager and builds two texture
 * locations, all from the gun's name. draw and bindTexture choose the high or low set from the
 * quality. Every WeaponModel shares the static manager, and it in turn shares the static baker, so
 * all models are baked the same way.
 */
package com.prototype.theguns.side.client.models;

import com.prototype.theguns.side.client.render.RenderQuality;
import com.prototype.theguns.side.client.utils.RenderHelper;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.ResourceLocation;

import org.rhino.stalker.core.side.client.model.resource.IModelResource;
import org.rhino.stalker.core.side.client.model.resource.ModelBakerCompiledList;
import org.rhino.stalker.core.side.client.model.resource.ModelCompiledList;
import org.rhino.stalker.core.side.client.model.resource.ModelResourceManager;
import org.rhino.stalker.core.side.client.model.resource.ModelTessellator;
import org.rhino.stalker.core.side.client.model.wavefront.WavefrontVector;

public final class WeaponModelManager {
    /**
     * Passes position and normal components through unchanged, and changes only the texture V
     * coordinate while baking.
     */
    static final ModelBakerCompiledList MODEL_BAKER = new ModelBakerCompiledList(new ModelTessellator() {
        @Override
        protected void vertexPos(final Tessellator tessellator, final WavefrontVector vector) {
            this.vertexPos(tessellator, vector.getX(), vector.getY(), vector.getZ());
        }

        // For example, a stored V of 0.25 is sent to the tessellator as 0.75, while U passes
        // through unchanged.
        @Override
        protected void vertexTexture(final Tessellator tessellator, final WavefrontVector vector) {
            // V coordinate is flipped
            this.vertexTexture(tessellator, vector.getX(), 1.0f - vector.getY());
        }

        @Override
        protected void vertexNormal(final Tessellator tessellator, final WavefrontVector vector) {
            this.vertexNormal(tessellator, vector.getX(), vector.getY(), vector.getZ());
        }
    });
    /**
     * Each WeaponModel registers its four resources here, so they are all baked with MODEL_BAKER.
     */
    private static final ModelResourceManager<ModelCompiledList> WEAPONS
            = ModelResourceManager.create("WEAPONS", MODEL_BAKER);

    /**
     * Each call builds a new WeaponModel and registers its four resources again, even for a name
     * that was seen before.
     */
    public static WeaponModel createWeaponModel(final String name) {
        return new WeaponModel(name);
    }

    public static final class WeaponModel {
        private final IModelResource<ModelCompiledList> weaponModel;
        private final IModelResource<ModelCompiledList> zatvorModel;
        private final IModelResource<ModelCompiledList> lowWeaponModel;
        private final IModelResource<ModelCompiledList> lowZatvorModel;
        private final ResourceLocation texture;
        private final ResourceLocation lowTexture;
        private final String name;

        private WeaponModel(final String name) {
            this.name = name;
            // For a name "rifle", the paths become models/guns/rifle/rifle.swm,
            // models/guns/rifle/zatvor.swm, low_models/guns/rifle/rifle.swm and
            // low_models/guns/rifle/zatvor.swm.
            this.weaponModel = WEAPONS.register(new ResourceLocation("theguns", String.format("models/guns/%s/%s.swm", name, name)));
            this.zatvorModel = WEAPONS.register(new ResourceLocation("theguns", String.format("models/guns/%s/zatvor.swm", name)));
            this.lowWeaponModel = WEAPONS.register(new ResourceLocation("theguns", String.format("low_models/guns/%s/%s.swm", name, name)));
            this.lowZatvorModel = WEAPONS.register(new ResourceLocation("theguns", String.format("low_models/guns/%s/zatvor.swm", name)));
            // The texture paths come straight from the name: "rifle" gives
            // textures/models/guns/rifle.png and textures/low_models/guns/rifle.png.
            this.texture = new ResourceLocation("theguns", String.format("textures/models/guns/%s.png", name));
            this.lowTexture = new ResourceLocation("theguns", String.format("textures/low_models/guns/%s.png", name));
        }

        /**
         * Draws the main model first and then the zatvor model. A quality that is neither HIGH nor
         * LOW draws nothing, and a null quality throws NullPointerException at the switch.
         */
        public void draw(final RenderQuality quality) {
            switch (quality) {
                case HIGH:
                    this.getWeaponModel().draw();
                    this.getZatvorModel().draw();
                    break;
                case LOW:
                    this.getLowWeaponModel().draw();
                    this.getLowZatvorModel().draw();
                    break;
            }
        }

        /**
         * Picks the texture with the same rule as draw, so the two methods always agree on the
         * quality level.
         */
        public void bindTexture(final RenderQuality quality) {
            switch (quality) {
                case HIGH:
                    RenderHelper.bindTexture(this.texture);
                    break;
                case LOW:
                    RenderHelper.bindTexture(this.lowTexture);
                    break;
            }
        }

        /**
         * Binds the texture before drawing so the model is drawn with this gun's texture.
         */
        public void bindTextureAndDraw(final RenderQuality quality) {
            this.bindTexture(quality);
            this.draw(quality);
        }

        public String getName() {
            return this.name;
        }

        /**
         * Each getter fetches its compiled list through get(true) on every call; no result is kept
         * on this object.
         */
        public ModelCompiledList getWeaponModel() {
            return this.weaponModel.get(true);
        }

        public ModelCompiledList getZatvorModel() {
            return this.zatvorModel.get(true);
        }

        public ModelCompiledList getLowWeaponModel() {
            return this.lowWeaponModel.get(true);
        }

        public ModelCompiledList getLowZatvorModel() {
            return this.lowZatvorModel.get(true);
        }

        public ResourceLocation getTexture() {
            return this.texture;
        }

        public ResourceLocation getLowTexture() {
            return this.lowTexture;
        }
    }
}
