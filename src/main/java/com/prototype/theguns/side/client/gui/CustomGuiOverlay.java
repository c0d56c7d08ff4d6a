/*
 * Draws the weapon HUD in place of the vanilla crosshair. On each pre-render crosshair event it
 * first draws a fading hit marker timed from the public static lastHitTimestamp, which this class
 * only reads. Then, if the main-hand item is a weapon that supplies a crosshair, it draws that
 * crosshair in raw display pixels. Next it draws either the attachment-modify bar (in a modifying
 * state) or the ammo panel. The pixel drawing sits between bind and unbind, which must be called
 * as a pair, and every size is multiplied by the factor from getScaleFactor.
 */
package com.prototype.theguns.side.client.gui;

import com.prototype.theguns.common.items.ItemBullet;
import com.prototype.theguns.common.items.ItemMagazine;
import com.prototype.theguns.common.items.ItemWeapon;
import com.prototype.theguns.common.proxy.Proxy;
import com.prototype.theguns.common.weapons.PlayerWeaponInstance;
import com.prototype.theguns.common.weapons.WeaponState;
import com.prototype.theguns.side.client.utils.ModifyGuiController;
import com.prototype.theguns.side.client.utils.RenderHelper;
import com.prototype.theguns.utils.Crosshair;
import com.prototype.theguns.utils.compatibility.CompatibilityProvider;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IIcon;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;
import net.minecraftforge.client.event.RenderGameOverlayEvent;

import org.lwjgl.opengl.GL11;
import org.rhino.stalker.core.side.client.gui.util.Font;

@SideOnly(Side.CLIENT)
public final class CustomGuiOverlay extends Gui {
    private static final Minecraft MINECRAFT = Minecraft.func_71410_x();

    private static final ResourceLocation TEXTURE_BACKGROUND_TOP = new ResourceLocation("theguns", "textures/gui/background_top.png");
    private static final ResourceLocation TEXTURE_BACKGROUND_AMMO = new ResourceLocation("theguns", "textures/gui/background_ammo.png");
    private static final ResourceLocation TEXTURE_CATEGORY = new ResourceLocation("theguns", "textures/gui/category.png");
    private static final ResourceLocation TEXTURE_CURRENT_CATEGORY = new ResourceLocation("theguns", "textures/gui/current_category.png");
    private static final ResourceLocation TEXTURE_HIT_MARKER = new ResourceLocation("theguns", "textures/gui/hit_marker.png");

    private static final int DEFAULT_COLOR = 0xffffff;

    /**
     * Milliseconds timestamp of the last hit; while it is 0 the computed delay is far above 800,
     * so no marker is drawn.
     */
    public static long lastHitTimestamp = 0;

    private final Proxy proxy;

    public CustomGuiOverlay(Proxy proxy) {
        this.proxy = proxy;
    }

    @SubscribeEvent
    @SuppressWarnings("unused")
    public void onRenderCrosshair(RenderGameOverlayEvent.Pre event) {
        // Every other overlay element passes through untouched.
        if (event.type == RenderGameOverlayEvent.ElementType.CROSSHAIRS) {
            long delay = System.currentTimeMillis() - lastHitTimestamp;
            // The marker lives for 800 ms; a negative delay, from a timestamp ahead of the clock,
            // draws nothing.
            if (delay >= 0 && delay < 800) {
                int size = 16;
                float opacity = 1;
                // Fades in over the first 150 ms, holds full opacity, then fades out over the last
                // 300 ms: delay 75 gives 0.5, delay 650 gives (800 - 650) / 300 = 0.5.
                if (delay < 150) {
                    opacity = delay / 150f;
                } else if (delay > 500) {
                    opacity = (800 - delay) / 300f;
                }
                {
                    GL11.glEnable(GL11.GL_BLEND);
                    GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
                    GL11.glColor4f(1, 1, 1, opacity);
                    RenderHelper.bindTexture(TEXTURE_HIT_MARKER);
                    // A 16-unit square centred on the scaled screen, sampling the whole texture
                    // (UV 0..1).
                    RenderHelper.drawTexturedRect(
                            (event.resolution.func_78326_a() - size) / 2,
                            (event.resolution.func_78328_b() - size) / 2,
                            size,
                            size,
                            0,
                            0,
                            1,
                            1
                    );
                }
            }
            final EntityPlayer player = CompatibilityProvider.compatibility.clientPlayer();
            final ItemStack itemStack = CompatibilityProvider.compatibility.getHeldItemMainHand(player);
            // An empty hand ends here, after the hit marker but without cancelling, so the vanilla
            // crosshair still draws.
            if (itemStack == null) {
                return;
            }
            PlayerWeaponInstance instance = proxy.getMainHeldWeapon();
            if (instance != null) {
                // Relies on the held stack's item being an ItemWeapon whenever the proxy reports a
                // main-held weapon instance; another item type would throw here.
                ItemWeapon weaponItem = (ItemWeapon) itemStack.func_77973_b();
                final Crosshair crosshair = weaponItem != null ? weaponItem.getCrosshair(instance) : null;
                if (crosshair != null) {
                    // Raw display size in pixels, not the scaled GUI size, because bind sets up a
                    // pixel-space projection.
                    int width = MINECRAFT.field_71443_c;
                    int height = MINECRAFT.field_71440_d;
                    bind(width, height);
                    int scaleFactor = getScaleFactor(new ScaledResolution(MINECRAFT, width, height).func_78325_e());
                    // The enable bits pushed here and the viewport pushed inside bind are both
                    // popped at the end, so the blend enabled below does not leak into later
                    // rendering.
                    GL11.glPushAttrib(GL11.GL_ENABLE_BIT);
                    GL11.glColor4f(1, 1, 1, 1);
                    GL11.glEnable(GL11.GL_BLEND);
                    RenderHelper.renderCrosshair(crosshair, width, height);
                    // While a modifying state is active and field_71462_r is non-null, the
                    // weapon's selection mode is toggled instead of drawing the modify bar.
                    if (isInModifyingState(instance)) {
                        if (Minecraft.func_71410_x().field_71462_r != null) {
                            weaponItem.toggleClientAttachmentSelectionMode(player);
                        } else {
                            renderModifyGui(instance, width, height, scaleFactor);
                        }
                    } else {
                        // The ammo panel is hidden while the crosshair uses optical zoom.
                        if (!crosshair.isOpticalZoom()) {
                            renderAmmoGui(instance, width, height, scaleFactor);
                        }
                    }
                    // This pop and the one on the next line undo the two attribute pushes in
                    // reverse order.
                    unbind();
                    GL11.glPopAttrib();
                    // Cancelling only after a weapon crosshair was drawn suppresses the vanilla
                    // crosshair, and only in that case.
                    event.setCanceled(true);
                }
            }
        }
    }

    /**
     * Factors 1 and 2 pass through; any larger factor becomes 4 on displays at least 1400 pixels
     * tall and 2 otherwise. For example, factor 3 gives 2 at 1080 pixels tall and 4 at 1440.
     */
    public static int getScaleFactor(int factor) {
        if (factor <= 2) {
            return factor;
        }
        return MINECRAFT.field_71440_d >= 1400 ? 4 : 2;
    }

    /**
     * Replaces both matrices with a top-left-origin pixel space; unbind must follow to pop the two
     * matrices and the viewport attribute pushed here.
     */
    public void bind(int width, int height) {
        GL11.glPushAttrib(GL11.GL_VIEWPORT_BIT);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glPushMatrix();
        GL11.glLoadIdentity();
        GL11.glViewport(0, 0, width, height);
        // Top and bottom are swapped so y grows downward; depth runs from 1000 to 10000 units in
        // front of the eye.
        GL11.glOrtho(0, width, height, 0, 1000, 10000);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glPushMatrix();
        GL11.glLoadIdentity();
        // Moves drawing to depth 2000, inside the 1000..10000 clip range, so flat quads at z 0 are
        // not clipped.
        GL11.glTranslatef(0, 0, -2000);
    }

    /**
     * Pops projection and modelview in the same order bind pushed them, leaving the modelview
     * matrix current.
     */
    public void unbind() {
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glPopMatrix();
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glPopMatrix();
        GL11.glPopAttrib();
    }

    /**
     * Draws a 104x59-unit panel in the bottom-right corner, inset 12 units from the right and 2
     * from the bottom; at scale 2 it is 208x118 pixels at (width - 232, height - 122).
     */
    private void renderAmmoGui(PlayerWeaponInstance instance, int width, int height, int scaleFactor) {
        GL11.glPushMatrix();
        final FontRenderer fontRenderer = MINECRAFT.field_71466_p;
        {
            int textureWidth = 104 * scaleFactor;
            int textureHeight = 59 * scaleFactor;
            GL11.glTranslatef(width - textureWidth - 12 * scaleFactor, height - textureHeight - 2 * scaleFactor, 0);
            RenderHelper.bindTexture(TEXTURE_BACKGROUND_AMMO);
            RenderHelper.drawTexturedRect(0, 0, textureWidth, textureHeight, 0, 0, 1, 1);

            final ItemMagazine magazine = instance.getMagazine();
            String ammoMessage = getAmmoMessage(instance, magazine, true);
            // The measured width is multiplied by the same 1.5 x scale used to draw the text, so
            // it matches the on-screen size.
            int messageWidth = Math.round(fontRenderer.func_78256_a(ammoMessage) * scaleFactor * 1.5f);
            GL11.glPushMatrix();
            // Right-aligns the counter so its right edge lies 5 units beyond the panel's width.
            GL11.glTranslatef(textureWidth - messageWidth + 5 * scaleFactor, 30 * scaleFactor, 0);
            GL11.glScaled(1.5f * scaleFactor, 1.5f * scaleFactor, 1.5f * scaleFactor);
            fontRenderer.func_78261_a(ammoMessage, 0, 0, DEFAULT_COLOR);
            GL11.glPopMatrix();

            // The bullet name and icon appear only when both a magazine and a current bullet are
            // present.
            if (magazine != null) {
                final ItemBullet currentBullet = instance.getCurrentBullet();
                if (currentBullet != null) {
                    // Localises through the key item.<bullet name>.name.
                    String bullet = StatCollector.func_74838_a(String.format("item.%s.name", currentBullet.getName()));
                    messageWidth = Math.round(fontRenderer.func_78256_a(bullet) * scaleFactor * 1.2f);
                    GL11.glPushMatrix();
                    // Centres the name horizontally within the panel using integer division.
                    GL11.glTranslatef((textureWidth - messageWidth) / 2, 8 * scaleFactor, 0);
                    GL11.glScaled(1.2f * scaleFactor, 1.2f * scaleFactor, 1.2f * scaleFactor);
                    fontRenderer.func_78261_a(bullet, 0, 0, DEFAULT_COLOR);
                    GL11.glPopMatrix();

                    GL11.glPushMatrix();
                    GL11.glTranslatef(8 * scaleFactor, textureHeight - 38 * scaleFactor, 0);
                    GL11.glScaled(2 * scaleFactor, 2 * scaleFactor, 2 * scaleFactor);
                    // The bullet's item icon is drawn at twice the scale factor.
                    RenderItem.getInstance().func_82406_b(fontRenderer, MINECRAFT.func_110434_K(), new ItemStack(currentBullet), 0, 0);
                    GL11.glPopMatrix();
                }
            }
        }
        GL11.glPopMatrix();
    }

    /**
     * Uses the magazine's capacity if one is fitted, otherwise the weapon's. Returns "0/0" only
     * when both capacities checked are zero. With no magazine that reduces to the weapon's
     * capacity being zero. Otherwise it formats message.ammoCounter with the current ammo and that
     * capacity, e.g. 12 and 30.
     */
    public static String getAmmoMessage(PlayerWeaponInstance instance, ItemMagazine magazine, boolean color) {
        int totalCapacity;
        if (magazine != null) {
            totalCapacity = magazine.getAmmoCapacity();
        } else {
            totalCapacity = instance.getWeapon().getAmmoCapacity();
        }
        String text;
        if (instance.getWeapon().getAmmoCapacity() == 0 && totalCapacity == 0) {
            text = "0/0";
        } else {
            // When color is false an empty string is prepended instead of the gold formatting
            // code.
            text = (color ? EnumChatFormatting.GOLD : "") + StatCollector.func_74837_a("message.ammoCounter",
                    instance.getAmmo(), totalCapacity);
        }
        return text;
    }

    /**
     * Draws a 512x32-unit banner centred 13 units from the top. Category slots are right-aligned
     * to 352 units from the banner's left edge, and the weapon name is centred at 446 units.
     */
    private static void renderModifyGui(PlayerWeaponInstance instance, int width, int height, int scaleFactor) {
        final int CATEGORY_SIZE = 29 * scaleFactor;
        final int ICON_SIZE = 18 * scaleFactor;
        ModifyGuiController.ModifyGui modifyGui = ModifyGuiController.getInstance().getOrCreateModifyGui(instance);
        // Without a modify GUI for this instance nothing is drawn.
        if (modifyGui == null) {
            return;
        }
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        {
            RenderHelper.bindTexture(TEXTURE_BACKGROUND_TOP);
            RenderHelper.drawTexturedRect((width - 512 * scaleFactor) / 2f, 13 * scaleFactor, 512 * scaleFactor, 32 * scaleFactor, 0, 0, 1, 1);

            final ModifyGuiController.ModifyCategory[] values = ModifyGuiController.ModifyCategory.values;
            final int hGap = 8 * scaleFactor;
            // Total row width: with four categories at scale 1 it is 4 * 29 + 3 * 8 = 140, so the
            // row spans 212 to 352 units past the banner's left edge.
            final int fullSize = CATEGORY_SIZE * values.length + hGap * (values.length - 1);
            for (int i = 0; i < values.length; i++) {
                // The slot for the category currently selected in the modify GUI gets the
                // highlighted background.
                if (modifyGui.getCurrentModifyCategory() != values[i]) {
                    RenderHelper.bindTexture(TEXTURE_CATEGORY);
                } else {
                    RenderHelper.bindTexture(TEXTURE_CURRENT_CATEGORY);
                }
                RenderHelper.drawTexturedRect(
                        (width - 512 * scaleFactor) / 2 + 352 * scaleFactor - fullSize + (CATEGORY_SIZE + hGap) * i,
                        15 * scaleFactor, CATEGORY_SIZE, CATEGORY_SIZE, 0, 0, 1, 1);
            }
            for (int i = 0; i < values.length; i++) {
                final ItemStack itemStack = getItemStack(values[i], instance);
                //Rendering
                int size;
                float minU, minV, maxU, maxV;
                // A fitted attachment is drawn from the TextureMap atlas field using its icon's UV
                // bounds, at the smaller icon size.
                if (itemStack != null) {
                    MINECRAFT.func_110434_K().func_110577_a(TextureMap.field_110576_c);
                    final IIcon iconIndex = itemStack.func_77954_c();
                    minU = iconIndex.func_94209_e();
                    minV = iconIndex.func_94206_g();
                    maxU = iconIndex.func_94212_f();
                    maxV = iconIndex.func_94210_h();
                    size = ICON_SIZE;
                } else {
                    // An empty category instead shows a full-slot placeholder texture named after
                    // the category in lower case, using the whole texture.
                    minU = minV = 0;
                    maxU = maxV = 1;
                    size = CATEGORY_SIZE;
                    MINECRAFT.func_110434_K().func_110577_a(new ResourceLocation("theguns", String.format("textures/gui/%s_category.png", values[i].name().toLowerCase())));
                }
                // Centres the drawn square within its slot: at scale 1 an 18-unit icon is offset
                // (29 - 18) / 2 = 5 units on each axis.
                RenderHelper.drawTexturedRect((width - 512 * scaleFactor) / 2 + 352 * scaleFactor - fullSize + (CATEGORY_SIZE + hGap) * i + (CATEGORY_SIZE - size) / 2,
                        15 * scaleFactor + (CATEGORY_SIZE - size) / 2, size, size, minU, minV, maxU, maxV);
            }
            float nameScale = 1.5f;
            String name = EnumChatFormatting.BOLD + StatCollector.func_74838_a(String.format("item.%s.name", instance.getWeapon().getWeapon().getName()));
            Font font = new Font(MINECRAFT.field_71466_p);
            font.setScale(nameScale * scaleFactor);
            // Centres the bold weapon name horizontally at 446 units and vertically within a
            // 32-unit band starting 15 units from the top.
            font.drawString(name, (width - 512 * scaleFactor) / 2 + 446 * scaleFactor - font.getStringWidth(name) / 2, 15 * scaleFactor + (32 * scaleFactor - font.getHeight()) / 2, -1);
        }
    }

    /**
     * Maps a category to the instance's fitted attachment as a one-item stack. Any category not
     * listed, or an empty slot, yields null, which selects the placeholder texture.
     */
    private static ItemStack getItemStack(ModifyGuiController.ModifyCategory category, PlayerWeaponInstance instance) {
        final Item item;
        switch (category) {
            case SILENCER:
                item = instance.getSilencer();
                break;
            case GRIP:
                item = instance.getGrip();
                break;
            case SCOPE:
                item = instance.getScope();
                break;
            case MAGAZINE:
                item = instance.getMagazine();
                break;
            default:
                return null;
        }
        return item != null ? new ItemStack(item) : null;
    }

    /**
     * True for any of the four modify or next-attachment states, including the two still only
     * requested.
     */
    public static boolean isInModifyingState(PlayerWeaponInstance instance) {
        WeaponState state = instance.getState();
        return state == WeaponState.MODIFYING || state == WeaponState.MODIFYING_REQUESTED ||
                state == WeaponState.NEXT_ATTACHMENT || state == WeaponState.NEXT_ATTACHMENT_REQUESTED;
    }
}
