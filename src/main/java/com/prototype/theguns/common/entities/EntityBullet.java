/*
 * A projectile that deals its stored damage to the entity it strikes and may also call
 * func_70015_d on that entity. It sends the thrower a HitMarkerMessage when func_70097_a reports a
 * hit. Its gravity is the value given at construction. It calls func_70106_y on impact or after
 * MAX_FLIGHT_TICKS updates, whichever comes first.
 */
package com.prototype.theguns.common.entities;

import com.prototype.theguns.TheGuns;
import com.prototype.theguns.network.packets.HitMarkerMessage;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;

public class EntityBullet extends EntityThrowable {

    private static final int MAX_FLIGHT_TICKS = 100;
    private static final int FIRE_SECONDS = 5;

    private float gravity;
    private float damage;
    private boolean fireBullet;
    private int flightTicks;

    /**
     * Leaves gravity and damage at 0 and fireBullet false, the Java defaults.
     */
    public EntityBullet(World world) {
        super(world);
    }

    public EntityBullet(World world, EntityLivingBase shooter, float speed, float gravity, float inaccuracy,
                        float damage, boolean fireBullet) {
        super(world, shooter);
        this.gravity = gravity;
        this.damage = damage;
        this.fireBullet = fireBullet;
        // Runs after the three fields are set, passing the current field_70159_w, field_70181_x
        // and field_70179_y together with speed and inaccuracy to func_70186_c.
        this.func_70186_c(this.field_70159_w, this.field_70181_x, this.field_70179_y, speed, inaccuracy);
    }

    @Override
    protected float func_70185_h() {
        return this.gravity;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // flightTicks counts calls to this method, so the 100th call reaches the cap.
        if (++this.flightTicks >= MAX_FLIGHT_TICKS) {
            this.func_70106_y();
        }
    }

    @Override
    protected void func_70184_a(MovingObjectPosition position) {
        if (this.field_70170_p.field_72995_K) {
            return;
        }
        // When field_72308_g is null nothing is damaged, but func_70106_y below still runs.
        if (position.field_72308_g != null) {
            EntityLivingBase thrower = this.func_85052_h();
            // field_70172_ad is zeroed before func_70097_a is called, and hit keeps what that call
            // returns.
            position.field_72308_g.field_70172_ad = 0;
            boolean hit = position.field_72308_g.func_70097_a(DamageSource.func_76356_a(this, thrower), this.damage);
            // Fire is applied whether or not hit is true; only the hit marker depends on hit.
            if (this.fireBullet) {
                position.field_72308_g.func_70015_d(FIRE_SECONDS);
            }
            if (hit && thrower instanceof EntityPlayerMP) {
                TheGuns.getProxy().getChannel().sendTo(new HitMarkerMessage(), (EntityPlayerMP) thrower);
            }
        }
        this.func_70106_y();
    }
}
