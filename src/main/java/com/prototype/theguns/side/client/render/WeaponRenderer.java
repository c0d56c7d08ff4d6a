/*
 * Draws gun items for Forge's item rendering hook in third and first person, together with their
 * attachments and, in first person, the player's arms. renderItem resolves the weapon instance for
 * the holding entity and caches the silencer, grip, scope and magazine models in fields. It then
 * dispatches to renderEquipped or renderEquippedFirstPerson, which read those fields through the
 * render*Model helpers. The first-person path advances inherited animation state from the weapon's
 * state, then stacks aim, sprint and hand offsets on the base position loaded for this weapon
 * name. setClientProxy must be called before the first render.
 */
package com.prototype.theguns.side.client.render;

import com.google.common.base.Splitter;
import com.prototype.theguns.TheGuns;
import com.prototype.theguns.common.items.ItemGrip;
import com.prototype.theguns.common.items.ItemMagazine;
import com.prototype.theguns.common.items.ItemScope;
import com.prototype.theguns.common.items.ItemSilencer;
import com.prototype.theguns.common.weapons.PlayerItemInstance;
import com.prototype.theguns.common.weapons.PlayerWeaponInstance;
import com.prototype.theguns.side.client.ClientProxy;
import com.prototype.theguns.side.client.models.ModelManager;
import com.prototype.theguns.side.client.models.WeaponModelManager;
import com.prototype.theguns.side.client.render.animations.WeaponAnimation;
import com.prototype.theguns.side.client.utils.RenderHelper;
import com.prototype.theguns.side.client.utils.positions.ModulePosition;
import com.prototype.theguns.side.client.utils.positions.Position;
import com.prototype.theguns.side.client.utils.positions.PositionManager;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraftforge.client.IItemRenderer;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public abstract class WeaponRenderer extends WeaponAnimation implements IItemRenderer {

    /**
     * limit(2) yields at most two pieces, so the first piece is everything before the first space,
     * e.g. "60 fps, 0 chunk updates" gives "60".
     */
    private static final Splitter SPLITTER = Splitter.on(' ').limit(2);
    protected static final Minecraft mc = Minecraft.func_71410_x();
    private final String name;
    protected final WeaponModelManager.WeaponModel weaponModel;
    private ClientProxy clientProxy;
    /**
     * Scratch field shared by all four render*Model methods; each overwrites it before use, so its
     * value only matters within one call.
     */
    private ModulePosition attachmentPosition;
    protected Position position;
    /**
     * Reassigned on every renderItem call before any drawing, so the render*Model methods draw
     * whatever the most recent item carried; a null model means that attachment is absent and is
     * skipped.
     */
    private ModelManager.Model silencerModel, gripModel, scopeModel, magazineModel, utgModel;

    /**
     * Package-private, so only subclasses in this package construct it; the model and position are
     * both looked up by the same weapon name.
     */
    WeaponRenderer(String name) {
        this.name = name;

        weaponModel = WeaponModelManager.createWeaponModel(name);
        position = PositionManager.getInstance().loadPosition(this.name);
    }

    /**
     * Must be set before renderItem runs, since renderItem dereferences clientProxy without a null
     * check.
     */
    public void setClientProxy(ClientProxy clientProxy) {
        this.clientProxy = clientProxy;
    }

    /**
     * Rereads the position for this weapon name; the next frame picks it up because every render
     * reads the position field afresh.
     */
    public void reloadPosition() {
        position = PositionManager.getInstance().loadPosition(name);
    }

    @Override
    public void renderItem(ItemRenderType type, ItemStack itemStack, Object... data) {
        final EntityLivingBase player;

        // Prefer the entity passed by the caller, fall back to the local player
        if (data.length > 1 && (data[1] instanceof EntityLivingBase)) {
            player = (EntityLivingBase) data[1];
        } else {
            player = Minecraft.func_71410_x().field_71439_g;
        }

        // The registry maps the entity and stack to a per-player instance; the result is used only
        // if it is a weapon instance whose item is the same object as itemStack.func_77973_b().
        PlayerItemInstance<?> playerItemInstance = clientProxy.getPlayerItemInstanceRegistry().getItemInstance(player, itemStack);
        PlayerWeaponInstance playerWeaponInstance = null;
        if (playerItemInstance instanceof PlayerWeaponInstance && playerItemInstance.getItem() == itemStack.func_77973_b()) {
            playerWeaponInstance = (PlayerWeaponInstance) playerItemInstance;
        } else {
            // On a null, non-weapon or mismatched instance the error is logged and nothing is
            // drawn for this call.
            TheGuns.logger.error("Invalid or mismatching item. Player item instance: {}. Item stack: {}", playerItemInstance, itemStack);
        }
        if (playerWeaponInstance != null) {
            // attachment models are looked up on every render

            ItemSilencer silencer = playerWeaponInstance.getSilencer();
            ItemGrip grip = playerWeaponInstance.getGrip();
            ItemScope scope = playerWeaponInstance.getScope();
            ItemMagazine magazine = playerWeaponInstance.getMagazine();
            silencerModel = ModelManager.getAttachmentModel(silencer);
            gripModel = ModelManager.getAttachmentModel(grip);
            scopeModel = ModelManager.getAttachmentModel(scope);
            magazineModel = ModelManager.getAttachmentModel(magazine);
            switch (type) {
                case EQUIPPED:
                    renderEquipped();
                    break;
                // The first space-separated token must parse as an integer, or Integer.valueOf
                // throws; a token of "60" gives animationSpeed 0.6F.
                case EQUIPPED_FIRST_PERSON:
                // animation speed follows the frame rate at the start of the debug string
                animationSpeed = Integer.valueOf(SPLITTER.split(mc.field_71426_K).iterator().next()) / 100.0F;
                renderEquippedFirstPerson(playerWeaponInstance);
                break;
            }

        }
    }

    void renderEquipped() {
        GL11.glPushMatrix();
        GL11.glRotatef(-60.0F, 0.0F, 0.0F, 1.0F);
        GL11.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(-90.0F, 1.0F, 0.0F, 0.0F);
        GL11.glTranslatef(0.0F, 0.0F, 1.0F);
        GL11.glScalef(-2.0F, 2.0F, 2.0F);
        weaponModel.bindTextureAndDraw(RenderQuality.LOW);
        renderGripModel(RenderQuality.LOW);
        renderMagazineModel(RenderQuality.LOW);
        renderSilencerModel(RenderQuality.LOW);
        renderScopeModel(RenderQuality.LOW);
        GL11.glPopMatrix();
    }

    void renderEquippedFirstPerson(PlayerWeaponInstance playerWeaponInstance) {
        //animations before weapon
        reset();
        partCompleteCheck();

        // states
        switch (playerWeaponInstance.getState()) {
            // Reload runs as chained phases: hand2 runs only while complete1 and hand7 both hold;
            // complete3 starts hand1 and clears hand7; hand3 then runs once hand2's translation is
            // back to zero while hand7_1 holds; hand4 runs while complete4 and hand7_1 hold, and
            // complete5 clears hand7_1 to end it.
            case LOAD_REQUESTED:
            case LOAD:
            case LOAD_ITERATION:
            case LOAD_ITERATION_COMPLETED:
            case ALL_LOAD_ITERATIONS_COMPLETED:
                //RELOAD
                hand(true);
                hand2(complete1 && hand7);

                if (complete3) {
                    hand1(true);
                    hand7 = false;
                }

                if (hand7 == false && hand2CurTransX == 0 && hand2CurTransY == 0 && hand2CurTransZ == 0 && hand7_1 == true)
                    hand3(true);

                if (complete4 && hand7_1)
                {
                    hand4(true);
                    if (complete5)
                        hand7_1 = false;
                }
                else hand4(false);

                break;
            // While attachments are being changed, the weapon is drawn at a fixed pose with no
            // arms and no aim, sprint or hand offsets; the early return keeps its push and pop
            // balanced on its own.
            case MODIFYING:
            case NEXT_ATTACHMENT:
            case MODIFYING_REQUESTED:
            case NEXT_ATTACHMENT_REQUESTED:
                //Rendering weapon in hand
                GL11.glPushMatrix();

                RenderHelper.disableStandardItemLighting();

                // Net scale is 10 × 1.2 = 12 in this pose.
                GL11.glScaled(10D, 10D, 10D);
                GL11.glTranslatef(0.45F, 0.3F, 0.01F);
                GL11.glRotatef(30F, 0.0F, 0.0F, 1.0F);
                GL11.glRotatef(180F, 0.0F, 1.0F, 0.0F);

                GL11.glShadeModel(GL11.GL_SMOOTH);
                GL11.glScaled(1.2D, 1.2D, 1.2D);

                weaponModel.bindTextureAndDraw(RenderQuality.HIGH);
                renderGripModel(RenderQuality.HIGH);
                renderSilencerModel(RenderQuality.HIGH);
                renderScopeModel(RenderQuality.HIGH);
                renderMagazineModel(RenderQuality.HIGH);

                GL11.glPopMatrix();
                return;

            // Any other state stops every hand phase and sets hand7 and hand7_1 back to true, so
            // the next reload starts again from the hand2 phase.
            default:
                //Base, back into the normal
                aiming(playerWeaponInstance.isAimed());
                sprinting(mc.field_71439_g.func_70051_ag());

                hand(false);
                hand1(false);
                hand2(false);
                hand3(false);
                hand4(false);

                hand7 = true;
                hand7_1 = true;
        }

        // When opticalAimed is true, all transforms below are still applied and every push has its
        // pop, but the weapon, attachments and both arms are skipped.
        boolean opticalAimed = playerWeaponInstance.isOpticalAimed();


        //Rendering weapon in hand

        GL11.glPushMatrix();

        RenderHelper.disableStandardItemLighting();

        // The aim, sprint and hand offsets below apply on top of whichever base position was
        // chosen, and all three are always applied, with the current animation values.
        GL11.glScaled(10D, 10D, 10D);

        // base position, aimed or not
        if (playerWeaponInstance.isAimed())
            position.getWeaponAimPosition().apply();
        else position.getWeaponPosition().apply();

        GL11.glShadeModel(GL11.GL_SMOOTH);

        // AIM
        GL11.glTranslatef(aimCurTransX / 1.129F, aimCurTransY / 1.12F, -aimCurTransZ);
        GL11.glRotatef(aimCurRot1 * 1.15F, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(-aimCurRot2, 0.0F, 0.0F, 1.0F);
        GL11.glRotatef(aimCurRot2 / 0.4F, 1.0F, 0.0F, 0.0F);

        // SPRINT
        GL11.glTranslatef(sprintCurTransX * 2F, -sprintCurTransY / 0.5F, -sprintCurTransZ * 2.1F);
        GL11.glRotatef(sprintCurRot1 / 1.3F, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(sprintCurRot2 * 1.5F, 1.0F, 0.0F, 0.0F);

        // HAND
        GL11.glRotatef(-handCurRot1 * 3F, 1.0F, 0.0F, 0.0F);
        GL11.glRotatef(-handCurRot1 * 5F, 0.0F, 0.0F, 1.0F);
        // The X term is multiplied by 0, so only handCurTransY moves the weapon here.
        GL11.glTranslatef(handCurTransX * 0F, handCurTransY * 6F, 0.0F);

        GL11.glDisableClientState(GL11.GL_VERTEX_ARRAY);
        GL11.glScaled(1.2D, 1.2D, 1.2D);

        if (!opticalAimed) {
            renderSilencerModel(RenderQuality.HIGH);
            renderScopeModel(RenderQuality.HIGH);
        }


        //BIND ACTUAL MODEL
        if(!opticalAimed)
            weaponModel.bindTextureAndDraw(RenderQuality.HIGH);


        GL11.glPushMatrix();

        if (!opticalAimed)
            renderGripModel(RenderQuality.HIGH);
        GL11.glPopMatrix();


        // This matrix holds the hand2 offset, so the magazine and the left hand inside it move
        // together during reload, while the weapon and grip drawn above do not.
        GL11.glPushMatrix();
        GL11.glTranslatef(-hand2CurTransX * 2F, -hand2CurTransY, -hand2CurTransZ * 1.5F);


        GL11.glPushMatrix();
        if (!opticalAimed) renderMagazineModel(RenderQuality.HIGH);
        GL11.glPopMatrix();

        //LEFT HAND
        GL11.glPushMatrix();
        GL11.glScaled(0.3F, 0.3F, 0.4F);
        GL11.glRotatef(85.0F, 1.0F, 0.0F, 0.0F);
        GL11.glRotatef(0.0F, 0.0F, 0.0F, 1.0F);
        GL11.glRotatef(0.0F, 0.0F, 1.0F, 0.0F);

        GL11.glTranslatef(-0.2F, -0.58F, 0.1F);


        // The left hand adds the hand1, hand3 and hand4 offsets on top of the shared hand2 offset,
        // each with its own scale factors.
        GL11.glTranslatef(-hand1CurTransX * 5F, hand1CurTransY * 15F, hand1CurTransZ * 9F);
        GL11.glTranslatef(-hand3CurTransX * 2F, hand3CurTransY / 3F, -hand3CurTransZ * 3F);

        GL11.glTranslatef(0.0F, -hand4CurTransY * 7F, -hand4CurTransZ / 5F);

        if (!opticalAimed){
            RenderHelper.bindTexture(mc.field_71439_g.func_110306_p());
            hand.func_78088_a(null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F);
        }
        GL11.glPopMatrix();
        GL11.glPopMatrix();

        // SECOND ARM
        GL11.glPushMatrix();

        GL11.glRotatef(82.0F, 1.0F, 0.0F, 0.0F);
        GL11.glRotatef(30.0F, 0.0F, 0.0F, 1.0F);
        GL11.glRotatef(0.0F, 1.0F, 0.0F, 0.0F);

        GL11.glTranslatef(0.01F, -0.13F, 0.02F);

        //ACTUAL ARM CODE
        GL11.glScaled(0.3F, 0.55F, 0.3F);


        GL11.glRotatef(-xCurrentRotation, 1F, 0F, 0F);  // 1ST
        GL11.glRotatef(yCurrentRotation, 0F, 0F, 1F);  // 1ST
        GL11.glRotatef(zCurrentRotation, 1F, 0F, 0F);  // 1ST

        GL11.glTranslatef(xCurrentTrans, 0F, -zCurrentTrans); // 2ND

        //SPRINTING
        GL11.glTranslatef(sprintCurTransX * 1.5F, -sprintCurTransY / 1.5F, sprintCurTransZ * 0.4F);
        GL11.glRotatef(sprintCurRot1 / 2.5F, 0.0F, 0.0F, 1.0F);

        GL11.glScaled(1.2D, 1.2D, 1.2D);
        //BIND TEXTURE


        if (!opticalAimed){
            RenderHelper.bindTexture(mc.field_71439_g.func_110306_p());

            //         Render hands
            hand.func_78088_a(null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F);
        }
        GL11.glPopMatrix();

        // Pops the outer matrix pushed before the base position was applied.
        GL11.glPopMatrix();
    }

    /**
     * Each attachment draws inside its own push and pop, so its module position never leaks into
     * the next part; with no module position for its model name it draws at the weapon's origin.
     */
    protected void renderSilencerModel(RenderQuality quality) {
        if (silencerModel != null) {
            attachmentPosition = position.getModulePosition(silencerModel.getName());

            GL11.glPushMatrix();
            if (attachmentPosition != null)
                attachmentPosition.apply();
            silencerModel.bindTextureAndDraw(quality);
            GL11.glPopMatrix();
        }
    }

    protected void renderGripModel(RenderQuality quality) {
        if (gripModel != null) {
            attachmentPosition = position.getModulePosition(gripModel.getName());

            GL11.glPushMatrix();

            if (attachmentPosition != null)
                attachmentPosition.apply();
            gripModel.bindTextureAndDraw(quality);
            GL11.glPopMatrix();
        }
    }


    protected void renderScopeModel(RenderQuality quality) {
        if (scopeModel != null) {
            attachmentPosition = position.getModulePosition(scopeModel.getName());
            GL11.glPushMatrix();
            if (attachmentPosition != null) {
                // A UTG model is drawn at the scope's module position before the scope, only when
                // that position names one and ModelManager returns a model for it.
                String utg = attachmentPosition.getUtg();
                utgModel = utg != null ? ModelManager.getUTGModel(utg) : null;
                attachmentPosition.apply();
                if (utgModel != null)
                    utgModel.bindTextureAndDraw(quality);
            }

            // Face culling is disabled so back-facing polygons of the scope are also drawn, then
            // enabled again regardless of its earlier state.
            GL11.glDisable(GL11.GL_CULL_FACE);
            scopeModel.bindTextureAndDraw(quality);
            GL11.glEnable(GL11.GL_CULL_FACE);
            GL11.glPopMatrix();
        }
    }

    protected void renderMagazineModel(RenderQuality quality) {
        if (magazineModel != null) {
            attachmentPosition = position.getModulePosition(magazineModel.getName());
            GL11.glPushMatrix();
            if (attachmentPosition != null) {
                attachmentPosition.apply();
            }
            magazineModel.bindTextureAndDraw(quality);
            GL11.glPopMatrix();
        }
    }

    @Override
    public boolean handleRenderType(ItemStack item, ItemRenderType type) {
        switch (type) {
            case EQUIPPED:
            case EQUIPPED_FIRST_PERSON:
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item, ItemRendererHelper helper) {
        return false;
    }

    /**
     * Prefixes the text with "[PRINT] " and passes it as a ChatComponentText to func_145747_a on
     * mc.field_71439_g.
     */
    private static void print(String message) {
        mc.field_71439_g.func_145747_a(new ChatComponentText("[PRINT] " + message));
    }
}
