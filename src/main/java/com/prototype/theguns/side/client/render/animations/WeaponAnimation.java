/*
 * Client-only base for weapon view animations: it holds one pair of values per animated axis, a
 * current offset and its limit, for the gun (aim, sprint and a generic x/y/z set) and for five
 * hand poses. Each stepping method takes a boolean and moves its group of current values toward
 * their limits when true, or back toward zero when false, by amounts divided by animationSpeed.
 * Steps can overshoot either end, so reset() clamps every group into 0..max. partCompleteCheck()
 * then sets the complete flags only when a hand group sits exactly on its limits, which a clamped
 * value does.
 */
package com.prototype.theguns.side.client.render.animations;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

/**
 * Every counter is per instance, while the HandAnimation in hand is static and so shared by all
 * instances.
 */
@SideOnly(Side.CLIENT)
public abstract class WeaponAnimation
{
    protected static final HandAnimation hand = new HandAnimation();
    /**
     * Upper bounds that sprinting() steps toward and reset() clamps to; two are translations and
     * two are rotations.
     */
    private static final float sprintMaxTransX = 0.09f;
    private static final float sprintMaxTransY = 0.02f;
    private static final float sprintMaxTransZ = 0.07f;
    private static final float sprintMaxRot1 = 80f;
    private static final float sprintMaxRot2 = 10f;
    /**
     * Upper bounds for aiming(); the step sizes do not divide these evenly, so the last step
     * overshoots and reset() trims it.
     */
    private static final float aimMaxTransX = 0.1408f;
    private static final float aimMaxTransY = 0.044f;
    private static final float aimMaxTransZ = 0.145f;
    private static final float aimMaxRot1 = 0.8f;
    private static final float aimMaxRot2 = 0.4f;
    /**
     * Current gun offsets; reset() keeps each in 0..its X/Y/Z_MAX_* bound.
     */
    protected float xCurrentRotation;
    protected float yCurrentRotation;
    protected float zCurrentRotation;
    protected float xCurrentTrans;
    float yCurrentTrans;
    protected float zCurrentTrans;
    private static final float X_MAX_ROTATION = 82f;
    private static final float Y_MAX_ROTATION = 30f;
    private static final float Z_MAX_ROTATION = 30f;
    private static final float X_MAX_TRANS = 0.09f;
    /**
     * With a zero limit, reset() pins yCurrentTrans to 0 whatever value it is given.
     */
    private static final float Y_MAX_TRANS = 0f;
    private static final float Z_MAX_TRANS = 0.39f;
    protected float handCurTransX;
    protected float handCurTransY;
    float handCurTransZ;
    /**
     * Limits for hand(); handMaxTransZ is 0, so the push branch never raises handCurTransZ from 0.
     */
    float handMaxTransX = 0.1f;
    float handMaxTransY = 0.03f;
    float handMaxTransZ = 0f;
    protected float handCurRot1;
    float handCurRot2;
    float handCurRot3;
    float handMaxRot1 = 10f;
    float handMaxRot2 = 0f;
    float handMaxRot3 = 0f;
    protected float hand1CurTransX;
    protected float hand1CurTransY;
    protected float hand1CurTransZ;
    /**
     * Limits for hand1(), which snaps straight to them when pushed.
     */
    private final float hand1MaxTransX = 0.01f;
    private final float hand1MaxTransY = 0.015f;
    private final float hand1MaxTransZ = 0;
    private float hand1CurRot1;
    private float hand1CurRot2;
    private float hand1CurRot3;
    private final float hand1MaxRot1 = 35f;
    private float hand1MaxRot2 = 0;
    private float hand1MaxRot3 = 0;
    protected float hand2CurTransX;
    protected float hand2CurTransY;
    protected float hand2CurTransZ;
    /**
     * hand2 limits are protected and non-final; with the rotation limits at 0, hand2() raises no
     * rotation.
     */
    protected float hand2MaxTransX = 0.04f;
    protected float hand2MaxTransY = 0.04f;
    protected float hand2MaxTransZ = 0.2f;
    protected float hand2CurRot1;
    protected float hand2CurRot2;
    protected float hand2CurRot3;
    protected float hand2MaxRot1 = 0;
    protected float hand2MaxRot2 = 0;
    protected float hand2MaxRot3 = 0;
    protected float hand3CurTransX;
    protected float hand3CurTransY;
    protected float hand3CurTransZ;
    /**
     * hand3 limits; hand3MaxRot1 of 0 keeps hand3CurRot1 from ever being raised.
     */
    private final float hand3MaxTransX = 0.05f;
    private final float hand3MaxTransY = 0.5f;
    private final float hand3MaxTransZ = 0.1f;
    private float hand3CurRot1;
    private float hand3CurRot2;
    private float hand3CurRot3;
    private final float hand3MaxRot1 = 0f;
    private float hand3MaxRot2 = 0;
    private float hand3MaxRot3 = 0;
    private float hand4CurTransX;
    protected float hand4CurTransY;
    protected float hand4CurTransZ;
    private final float hand4MaxTransX = 0.05f;
    private final float hand4MaxTransY = 0.05f;
    private final float hand4MaxTransZ = 0.15f;
    private float hand4CurRot1;
    private float hand4CurRot2;
    private float hand4CurRot3;
    /**
     * Left at their default of 0, so hand4() raises no rotation and reset() pins those rotations
     * to 0.
     */
    private float hand4MaxRot1;
    private float hand4MaxRot2;
    private float hand4MaxRot3;
    /**
     * Divisor in most step sizes: at 1 a 0.008 aim step becomes 0.004 per call, at 2 it becomes
     * 0.002, so larger values slow the motion. Zero makes those steps infinite in float
     * arithmetic, so a single call jumps past the limit and only reset() brings the value back.
     */
    protected float animationSpeed = 1f;

    /**
     * Moves the five aim values one step toward aimMax* while aiming, otherwise one step back
     * toward zero.
     */
    protected void aiming(boolean aiming)
    {
        if(aiming)
        {
            // At animationSpeed 1 the step is 0.5, so the first call gives 0.5 and the second 1.0,
            // past the 0.8 limit; reset() trims it to 0.8.
            if(aimCurRot1< aimMaxRot1) aimCurRot1+=1f/(animationSpeed*2f);
            if(aimCurRot2< aimMaxRot2) aimCurRot2+=1f/(animationSpeed*2f);
            if(aimCurTransX< aimMaxTransX) aimCurTransX+=0.008f/(animationSpeed*2f);
            if(aimCurTransY< aimMaxTransY) aimCurTransY+=0.008f/(animationSpeed*2f);
            // The double literal makes this sum a double, which the compound assignment narrows
            // back to float.
            if(aimCurTransZ< aimMaxTransZ) aimCurTransZ+=0.008/(animationSpeed*2f);
        }
        else
        {
            // The release branch only acts on values at or below their limit, so a value that
            // overshot stays put until reset() clamps it; after clamping, 0.8 falls to 0.3, then
            // -0.2, which reset() raises to 0.
            if(aimCurRot1<= aimMaxRot1&&aimCurRot1>0) aimCurRot1-=1f/(animationSpeed*2f);
            if(aimCurRot2<= aimMaxRot2&&aimCurRot2>0) aimCurRot2-=1f/(animationSpeed*2f);
            if(aimCurTransX<= aimMaxTransX&&aimCurTransX>0) aimCurTransX-=0.008f/(animationSpeed*2f);
            if(aimCurTransY<= aimMaxTransY&&aimCurTransY>0) aimCurTransY-=0.008f/(animationSpeed*2f);
            if(aimCurTransZ<= aimMaxTransZ&&aimCurTransZ>0) aimCurTransZ-=0.008f/(animationSpeed*2f);
        }
    }
    protected float sprintCurTransX;
    protected float sprintCurTransY;
    protected float sprintCurTransZ;
    protected float sprintCurRot1;
    protected float sprintCurRot2;
    float modifyCurTransX;
    float modifyCurTransY;
    protected float modifyCurTransZ;
    protected float modifyCurRot1;
    protected float modifyCurRot2;
    protected float aimCurTransX;
    protected float aimCurTransY;
    protected float aimCurTransZ;
    protected float aimCurRot1;
    protected float aimCurRot2;
    /**
     * Written by partCompleteCheck(), one flag per hand group: complete1 for hand(), complete2 for
     * hand1(), up to complete5 for hand4().
     */
    protected boolean complete1;
    boolean complete2;
    protected boolean complete3;
    protected boolean complete4;
    protected boolean complete5;
    protected boolean hand7;
    protected boolean hand7_1 = true;

    /**
     * Steps the sprint pose toward sprintMax* when push is true and back toward zero otherwise;
     * rotations use a divisor of three instead of two.
     */
    protected void sprinting(boolean push)
    {
        if(push)
        {
            if(sprintCurTransX< sprintMaxTransX) sprintCurTransX+=0.005f/(animationSpeed*2f);
            if(sprintCurTransY< sprintMaxTransY) sprintCurTransY+=0.001f/(animationSpeed*2f);
            if(sprintCurTransZ< sprintMaxTransZ) sprintCurTransZ+=0.005f/(animationSpeed*2f);
            // At animationSpeed 1 this adds about 2.33 per call, so 35 calls reach about 81.7 and
            // reset() clamps it to 80.
            if(sprintCurRot1< sprintMaxRot1) sprintCurRot1+=7f/(animationSpeed*3f);
            if(sprintCurRot2< sprintMaxRot2) sprintCurRot2+=1f/(animationSpeed*3f);
        }
        else
        {
            // Unlike aiming(), release checks no upper limit, so an overshot sprint value still
            // steps down.
            if(sprintCurTransX>0) sprintCurTransX-=0.005f/(animationSpeed*2f);
            if(sprintCurTransY>0) sprintCurTransY-=0.001f/(animationSpeed*2f);
            if(sprintCurTransZ>0) sprintCurTransZ-=0.005f/(animationSpeed*2f);
            if(sprintCurRot1>0) sprintCurRot1-=7f/(animationSpeed*3f);
            if(sprintCurRot2>0) sprintCurRot2-=1f/(animationSpeed*3f);
        }
    }

    /**
     * Clamps every stepped value into 0..its limit, undoing overshoot in both directions. The
     * exact limits it writes are what let the == tests in partCompleteCheck() succeed. Values are
     * only ever clamped here, never stepped.
     */
    protected void reset()
    {
        if(xCurrentRotation> X_MAX_ROTATION) xCurrentRotation= X_MAX_ROTATION;
        if(xCurrentRotation<0) xCurrentRotation=0;
        if(yCurrentRotation> Y_MAX_ROTATION) yCurrentRotation= Y_MAX_ROTATION;
        if(yCurrentRotation<0) yCurrentRotation=0;
        if(zCurrentRotation> Z_MAX_ROTATION) zCurrentRotation= Z_MAX_ROTATION;
        if(zCurrentRotation<0) zCurrentRotation=0;
        if(xCurrentTrans> X_MAX_TRANS) xCurrentTrans= X_MAX_TRANS;
        if(xCurrentTrans<0) xCurrentTrans=0;
        if(yCurrentTrans> Y_MAX_TRANS) yCurrentTrans= Y_MAX_TRANS;
        if(yCurrentTrans<0) yCurrentTrans=0;
        if(zCurrentTrans> Z_MAX_TRANS) zCurrentTrans= Z_MAX_TRANS;
        if(zCurrentTrans<0) zCurrentTrans=0;

        // Without this clamp an overshot aim value would stay above its limit, since aiming()'s
        // release branch skips it.
        if(aimCurRot1> aimMaxRot1) aimCurRot1= aimMaxRot1;
        if(aimCurRot1<0) aimCurRot1=0;
        if(aimCurRot2> aimMaxRot2) aimCurRot2= aimMaxRot2;
        if(aimCurRot2<0) aimCurRot2=0;
        if(aimCurTransX> aimMaxTransX) aimCurTransX= aimMaxTransX;
        if(aimCurTransX<0) aimCurTransX=0;
        if(aimCurTransY> aimMaxTransY) aimCurTransY= aimMaxTransY;
        if(aimCurTransY<0) aimCurTransY=0;
        if(aimCurTransZ> aimMaxTransZ) aimCurTransZ= aimMaxTransZ;
        if(aimCurTransZ<0) aimCurTransZ=0;

        if(sprintCurTransY> sprintMaxTransY) sprintCurTransY= sprintMaxTransY;
        if(sprintCurTransY<0) sprintCurTransY=0;
        if(sprintCurTransZ> sprintMaxTransZ) sprintCurTransZ= sprintMaxTransZ;
        if(sprintCurTransZ<0) sprintCurTransZ=0;
        if(sprintCurRot1> sprintMaxRot1) sprintCurRot1= sprintMaxRot1;
        if(sprintCurRot1<0) sprintCurRot1=0;
        if(sprintCurRot2> sprintMaxRot2) sprintCurRot2= sprintMaxRot2;
        if(sprintCurRot2<0) sprintCurRot2=0;
        if(sprintCurTransX> sprintMaxTransX) sprintCurTransX= sprintMaxTransX;
        if(sprintCurTransX<0) sprintCurTransX=0;

        // handCurRot2 and handCurRot3 are bounded by handMaxRot1 rather than by their own limits.
        if(handCurTransZ> handMaxTransZ) handCurTransZ= handMaxTransZ;
        if(handCurTransZ<0) handCurTransZ=0;
        if(handCurTransY> handMaxTransY) handCurTransY= handMaxTransY;
        if(handCurTransY<0) handCurTransY=0;
        if(handCurTransX> handMaxTransX) handCurTransX= handMaxTransX;
        if(handCurTransX<0) handCurTransX=0;
        if(handCurRot1> handMaxRot1) handCurRot1= handMaxRot1;
        if(handCurRot1<0) handCurRot1=0;
        if(handCurRot2> handMaxRot1) handCurRot2= handMaxRot1;
        if(handCurRot2<0) handCurRot2=0;
        if(handCurRot3> handMaxRot1) handCurRot3= handMaxRot1;
        if(handCurRot3<0) handCurRot3=0;

        if(hand1CurTransY> hand1MaxTransY) hand1CurTransY= hand1MaxTransY;
        if(hand1CurTransY<0) hand1CurTransY=0;
        if(hand1CurTransX> hand1MaxTransX) hand1CurTransX= hand1MaxTransX;
        if(hand1CurTransX<0) hand1CurTransX=0;
        if(hand1CurTransZ> hand1MaxTransZ) hand1CurTransZ= hand1MaxTransZ;
        if(hand1CurTransZ<0) hand1CurTransZ=0;
        if(hand1CurRot1> hand1MaxRot1) hand1CurRot1= hand1MaxRot1;
        if(hand1CurRot1<0) hand1CurRot1=0;
        if(hand1CurRot2> hand1MaxRot2) hand1CurRot2= hand1MaxRot2;
        if(hand1CurRot2<0) hand1CurRot2=0;
        if(hand1CurRot3> hand1MaxRot3) hand1CurRot3= hand1MaxRot3;
        if(hand1CurRot3<0) hand1CurRot3=0;

        if(hand2CurTransY> hand2MaxTransY) hand2CurTransY= hand2MaxTransY;
        if(hand2CurTransY<0) hand2CurTransY=0;
        if(hand2CurTransX> hand2MaxTransX) hand2CurTransX= hand2MaxTransX;
        if(hand2CurTransX<0) hand2CurTransX=0;
        if(hand2CurTransZ> hand2MaxTransZ) hand2CurTransZ= hand2MaxTransZ;
        if(hand2CurTransZ<0) hand2CurTransZ=0;
        if(hand2CurRot1> hand2MaxRot1) hand2CurRot1= hand2MaxRot1;
        if(hand2CurRot1<0) hand2CurRot1=0;
        if(hand2CurRot2> hand2MaxRot2) hand2CurRot2= hand2MaxRot2;
        if(hand2CurRot2<0) hand2CurRot2=0;
        if(hand2CurRot3> hand2MaxRot3) hand2CurRot3= hand2MaxRot3;
        if(hand2CurRot3<0) hand2CurRot3=0;

        if(hand3CurTransY> hand3MaxTransY) hand3CurTransY= hand3MaxTransY;
        if(hand3CurTransY<0) hand3CurTransY=0;
        if(hand3CurTransX> hand3MaxTransX) hand3CurTransX= hand3MaxTransX;
        if(hand3CurTransX<0) hand3CurTransX=0;
        if(hand3CurTransZ> hand3MaxTransZ) hand3CurTransZ= hand3MaxTransZ;
        if(hand3CurTransZ<0) hand3CurTransZ=0;
        if(hand3CurRot1> hand3MaxRot1) hand3CurRot1= hand3MaxRot1;
        if(hand3CurRot1<0) hand3CurRot1=0;
        if(hand3CurRot2> hand3MaxRot2) hand3CurRot2= hand3MaxRot2;
        if(hand3CurRot2<0) hand3CurRot2=0;
        if(hand3CurRot3> hand3MaxRot3) hand3CurRot3= hand3MaxRot3;
        if(hand3CurRot3<0) hand3CurRot3=0;

        if(hand4CurTransY> hand4MaxTransY) hand4CurTransY= hand4MaxTransY;
        if(hand4CurTransY<0) hand4CurTransY=0;
        if(hand4CurTransX> hand4MaxTransX) hand4CurTransX= hand4MaxTransX;
        if(hand4CurTransX<0) hand4CurTransX=0;
        if(hand4CurTransZ> hand4MaxTransZ) hand4CurTransZ= hand4MaxTransZ;
        if(hand4CurTransZ<0) hand4CurTransZ=0;
        if(hand4CurRot1> hand4MaxRot1) hand4CurRot1= hand4MaxRot1;
        if(hand4CurRot1<0) hand4CurRot1=0;
        if(hand4CurRot2> hand4MaxRot2) hand4CurRot2= hand4MaxRot2;
        if(hand4CurRot2<0) hand4CurRot2=0;
        if(hand4CurRot3> hand4MaxRot3) hand4CurRot3= hand4MaxRot3;
        if(hand4CurRot3<0) hand4CurRot3=0;

    }

    /**
     * Steps the base hand pose; translations and handCurRot1 scale with animationSpeed, while
     * handCurRot2 and handCurRot3 move by fixed amounts.
     */
    protected void hand(boolean push)
    {
        if(push)
        {
            if(handCurTransZ< handMaxTransZ)
                handCurTransZ += 0.002f/(animationSpeed*2f);
            if(handCurTransY< handMaxTransY)
                handCurTransY += 0.002f/(animationSpeed*2f);
            if(handCurTransX< handMaxTransX)
                handCurTransX += 0.012f/(animationSpeed*2f);
            // At animationSpeed 1 this rises by 1/3 per call but falls by 1/5 in the release
            // branch, so reaching 10 takes 30 calls and returning takes 50.
            if(handCurRot1< handMaxRot1)
                handCurRot1 += 1f/(animationSpeed*3f);
            // Fixed steps not scaled by animationSpeed; with handMaxRot2 and handMaxRot3 at 0 they
            // never fire on push.
            if(handCurRot2< handMaxRot2)
                handCurRot2 += 4f;
            if(handCurRot3< handMaxRot3)
                handCurRot3 += 0.5f;
        }
        else
        {
            if(handCurTransZ>0)
                handCurTransZ -= 0.002f/(animationSpeed*2f);
            if(handCurTransY>0)
                handCurTransY -= 0.002f/(animationSpeed*2f);
            if(handCurTransX>0)
                handCurTransX -= 0.012f/(animationSpeed*2f);
            if(handCurRot1>0)
                handCurRot1 -= 1f/(animationSpeed*5f);
            if(handCurRot2>0)
                handCurRot2 -= 4f;
            if(handCurRot3>0)
                handCurRot3 -= 0.5f;
        }
    }


    /**
     * Pushing puts the hand1 pose at its limits in one call; releasing brings it back gradually.
     */
    protected void hand1(boolean push)
    {
        if(push)
        {
            // Each value is assigned its limit outright, so complete2 can become true after a
            // single push call once partCompleteCheck() runs.
            if(hand1CurTransZ<hand1MaxTransZ)
                hand1CurTransZ = hand1MaxTransZ;
            if(hand1CurTransY<hand1MaxTransY)
                hand1CurTransY = hand1MaxTransY;
            if(hand1CurTransX<hand1MaxTransX)
                hand1CurTransX = hand1MaxTransX;
            if(hand1CurRot1<hand1MaxRot1)
                hand1CurRot1 = hand1MaxRot1;
            if(hand1CurRot3<hand1MaxRot3)
                hand1CurRot3 = hand1MaxRot3;
            if(hand1CurRot2<hand1MaxRot2)
                hand1CurRot2 = hand1MaxRot2;

            if(hand1CurTransZ<hand1MaxTransZ)
                hand1CurTransZ += 0.001f/(animationSpeed*2f);
            if(hand1CurTransY<hand1MaxTransY)
                hand1CurTransY += 0.0012f/(animationSpeed*2f);
            if(hand1CurTransX<hand1MaxTransX)
                hand1CurTransX += 0.0012f/(animationSpeed*2f);
            if(hand1CurRot1<hand1MaxRot1)
                hand1CurRot1 += 6f/(animationSpeed*3f);
            if(hand1CurRot3<hand1MaxRot3)
                hand1CurRot3 += 1;
            if(hand1CurRot2<hand1MaxRot2)
                hand1CurRot2 += 1;
        }
        else
        {
            // At animationSpeed 1 translations fall by 0.0005 per call, so hand1CurTransY needs 30
            // calls to go from 0.015 back to 0; hand1CurRot1 falls by 2 per call, taking 18 calls
            // from 35, the last of which reset() lifts from -1 to 0.
            if(hand1CurTransZ>0)
                hand1CurTransZ -= 0.001f/(animationSpeed*2f);
            if(hand1CurTransY>0)
                hand1CurTransY -= 0.001f/(animationSpeed*2f);
            if(hand1CurTransX>0)
                hand1CurTransX -= 0.001f/(animationSpeed*2f);
            if(hand1CurRot1>0)
                hand1CurRot1 -= 6f/(animationSpeed*3f);
            if(hand1CurRot2>0)
                hand1CurRot2 -= 1f;
            if(hand1CurRot3>0)
                hand1CurRot3 -= 1f;
        }
    }

    /**
     * Steps the hand2 pose; on release the Y return is held back until Z is home.
     */
    protected void hand2(boolean push)
    {
        if(push)
        {
            // At animationSpeed 1 Z climbs by 0.0075 per call, reaching the 0.2 limit in about 27
            // calls.
            if(hand2CurTransZ<hand2MaxTransZ)
                hand2CurTransZ += 0.015f/(animationSpeed*2f);
            if(hand2CurTransY<hand2MaxTransY)
                hand2CurTransY += 0.01f/(animationSpeed*2f);
            if(hand2CurTransX<hand2MaxTransX)
                hand2CurTransX += 0.01f/(animationSpeed*2f);
            if(hand2CurRot1<hand2MaxRot1)
                hand2CurRot1 += 0.1f;
            if(hand2CurRot3<hand2MaxRot3)
                hand2CurRot3 += 0.03f;
            if(hand2CurRot2<hand2MaxRot2)
                hand2CurRot2 += 0.03f;

        }
        else
        {
            if(hand2CurTransZ>0)
                hand2CurTransZ -= 0.015f/(animationSpeed*2f);
            // Y only starts falling once Z has reached zero or below, so the hand retracts along Z
            // before it drops.
            if(hand2CurTransY>0 && hand2CurTransZ <= 0)
                hand2CurTransY -= 0.01f/(animationSpeed*2f);
            if(hand2CurTransX>0)
                hand2CurTransX -= 0.01f/(animationSpeed*2f);
            // Rotations fall by fixed amounts not scaled by animationSpeed.
            if(hand2CurRot1>0)
                hand2CurRot1 -= 5f;
            if(hand2CurRot2>0)
                hand2CurRot2 -= 1f;
            if(hand2CurRot3>0)
                hand2CurRot3 -= 1f;


        }
    }

    /**
     * Steps the hand3 pose; release steps are larger than push steps, so this pose returns faster
     * than it extends.
     */
    protected void hand3(boolean push)
    {
        if(push)
        {
            if(hand3CurTransZ<hand3MaxTransZ)
                hand3CurTransZ += 0.02f/(animationSpeed*2f);
            // At animationSpeed 1 Y rises by 0.015 per call, so the 0.5 limit takes about 34
            // calls.
            if(hand3CurTransY<hand3MaxTransY)
                hand3CurTransY += 0.03f/(animationSpeed*2f);
            if(hand3CurTransX<hand3MaxTransX)
                hand3CurTransX += 0.02f/(animationSpeed*2f);
            if(hand3CurRot1<hand3MaxRot1)
                hand3CurRot1 += 9f;
            if(hand3CurRot3<hand3MaxRot3)
                hand3CurRot3 += 2f;
            if(hand3CurRot2<hand3MaxRot2)
                hand3CurRot2 += 2f;
        }
        else
        {
            if(hand3CurTransZ>0)
                hand3CurTransZ -= 0.05f/(animationSpeed*2f);
            if(hand3CurTransY>0)
                hand3CurTransY -= 0.05f/(animationSpeed*2f);
            // A fixed 0.5 step is ten times hand3MaxTransX, so one release call drives X negative
            // and reset() sets it to 0.
            if(hand3CurTransX>0)
                hand3CurTransX -= 0.5f;
            if(hand3CurRot1>0)
                hand3CurRot1 -= 9f;
            if(hand3CurRot2>0)
                hand3CurRot2 -= 2f;
            if(hand3CurRot3>0)
                hand3CurRot3 -= 2f;
        }
    }

    /**
     * Steps the hand4 pose; release moves Z and Y at half the push rate.
     */
    protected void hand4(boolean push)
    {
        if(push)
        {
            if(hand4CurTransZ<hand4MaxTransZ)
                hand4CurTransZ += 0.02f/(animationSpeed*2f);
            if(hand4CurTransY<hand4MaxTransY)
                hand4CurTransY += 0.01f/(animationSpeed*2f);
            if(hand4CurTransX<hand4MaxTransX)
                hand4CurTransX += 0.01f/(animationSpeed*2f);
            if(hand4CurRot1<hand4MaxRot1)
                hand4CurRot1 += 0.03f;
            if(hand4CurRot3<hand4MaxRot3)
                hand4CurRot3 += 0.03f;
            if(hand4CurRot2<hand4MaxRot2)
                hand4CurRot2 += 0.03f;
        }
        else
        {
            // At animationSpeed 1 Z falls by 0.005 per call against 0.01 on push, so returning
            // from 0.15 takes about 30 calls against 15 to extend.
            if(hand4CurTransZ>0)
                hand4CurTransZ -= 0.01f/(animationSpeed*2f);
            if(hand4CurTransY>0)
                hand4CurTransY -= 0.005f/(animationSpeed*2f);
            if(hand4CurTransX>0)
                hand4CurTransX -= 0.01f/(animationSpeed*2f);
            if(hand4CurRot1>0)
                hand4CurRot1 -= 0.01f;
            if(hand4CurRot2>0)
                hand4CurRot2 -= 0.01f;
            if(hand4CurRot3>0)
                hand4CurRot3 -= 0.01f;


        }
    }


    /**
     * Recomputes every complete flag from scratch on each call, so each flag reflects only the
     * current values. Exact float equality means a group counts as complete only when its values
     * equal the limits exactly, as after reset() or hand1()'s snap.
     */
    protected void partCompleteCheck()
    {
        // handCurRot3 is not part of this test, so complete1 does not depend on it.
        if(handCurTransZ == handMaxTransZ && handCurTransY == handMaxTransY && handCurTransX == handMaxTransX && handCurRot1 == handMaxRot1 && handCurRot2 == handMaxRot2) complete1 = true;
        else complete1 = false;
        if(hand1CurTransZ == hand1MaxTransZ && hand1CurTransX == hand1MaxTransX && hand1CurTransY == hand1MaxTransY && hand1CurRot1 == hand1MaxRot1) complete2 = true;
        else complete2 = false;
        if(hand2CurTransZ == hand2MaxTransZ && hand2CurTransX == hand2MaxTransX && hand2CurTransY == hand2MaxTransY && hand2CurRot1 == hand2MaxRot1) complete3 = true;
        else complete3 = false;
        if(hand3CurTransZ == hand3MaxTransZ && hand3CurTransX == hand3MaxTransX && hand3CurTransY == hand3MaxTransY && hand3CurRot1 == hand3MaxRot1) complete4 = true;
        else complete4 = false;
        // complete5 compares only hand4's translations, not its rotations.
        if(hand4CurTransZ == hand4MaxTransZ && hand4CurTransX == hand4MaxTransX && hand4CurTransY == hand4MaxTransY) complete5 = true;
        else complete5 = false;
    }

}
