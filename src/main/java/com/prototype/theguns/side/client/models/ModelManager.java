/*
 * Caches client models for attachments, UTG parts and melee weapons: each key builds its Model
 * once, and later calls reuse the same one from a static map. A Model registers a high and a low
 * quality model resource with one shared resource manager and pairs each with a texture on the
 * same path. It then binds and draws the pair that matches a requested quality.
 */
package com.prototype.theguns.side.client.models;

import com.google.common.collect.Maps;
import com.prototype.theguns.common.items.ItemAttachment;
import com.prototype.theguns.side.client.render.RenderQuality;
import com.prototype.theguns.side.client.utils.RenderHelper;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.Locale;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

import org.rhino.stalker.core.side.client.model.resource.IModelResource;
import org.rhino.stalker.core.side.client.model.resource.ModelCompiledList;
import org.rhino.stalker.core.side.client.model.resource.ModelResourceManager;

@SideOnly(Side.CLIENT)
public final class ModelManager {
    /**
     * Every Model registers both of its resources here, with the weapon model baker.
     */
    private static final ModelResourceManager<ModelCompiledList> MODELS
            = ModelResourceManager.create("MODELS", WeaponModelManager.MODEL_BAKER);
    /**
     * Keyed by the attachment object itself.
     */
    private static final Map<ItemAttachment<?>, Model> ATTACHMENTS = Maps.newHashMap();
    private static final Map<String, Model> UTGS = Maps.newHashMap();
    private static final Map<String, Model> MELEE_WEAPONS = Maps.newHashMap();

    public static Model getAttachmentModel(final ItemAttachment<?> attachment) {
        // A null attachment gives null and adds no cache entry.
        if (attachment == null) {
            return null;
        }
        // Example: category SCOPE and name "acog" give the path attachments/scope/acog; the
        // English locale keeps the lowercase result the same on every default locale.
        return ATTACHMENTS.computeIfAbsent(attachment, a -> new Model(a.getName(), String.format("attachments/%s/%s",
                a.getCategory().name().toLowerCase(Locale.ENGLISH), a.getName())));
    }

    public static Model getUTGModel(final String name) {
        // Example: "rail" gives the path attachments/utg/rail.
        return UTGS.computeIfAbsent(name, n -> new Model(n, "attachments/utg/" + n));
    }

    public static Model getMeleeWeaponModel(final String name) {
        return MELEE_WEAPONS.computeIfAbsent(name, n -> new Model(n, "meleeweapons/" + n));
    }

    public static final class Model {
        private final String name;
        private final IModelResource<ModelCompiledList> model;
        private final IModelResource<ModelCompiledList> lowModel;
        private final ResourceLocation texture;
        private final ResourceLocation lowTexture;

        /**
         * @param path the model's path below models/ (low_models/ for the low quality variant), without extension
         */
        private Model(final String name, final String path) {
            this.name = name;
            // Example: the path meleeweapons/knife gives theguns:models/meleeweapons/knife.swm,
            // theguns:low_models/meleeweapons/knife.swm and the matching .png files under
            // textures/models and textures/low_models.
            this.model = MODELS.register(new ResourceLocation("theguns", String.format("models/%s.swm", path)));
            this.lowModel = MODELS.register(new ResourceLocation("theguns", String.format("low_models/%s.swm", path)));
            this.texture = new ResourceLocation("theguns", String.format("textures/models/%s.png", path));
            this.lowTexture = new ResourceLocation("theguns", String.format("textures/low_models/%s.png", path));
        }

        public void bindTextureAndDraw(final RenderQuality quality) {
            // Any quality other than HIGH or LOW draws nothing.
            switch (quality) {
                case HIGH:
                    RenderHelper.bindTexture(this.texture);
                    this.model.get(true).draw();
                    break;
                case LOW:
                    RenderHelper.bindTexture(this.lowTexture);
                    this.lowModel.get(true).draw();
                    break;
            }
        }

        public String getName() {
            return this.name;
        }
    }
}
