/*
 * Holds a weapon's client-side model placement: one ModulePosition for normal holding, one for
 * aiming, and an optional map of further ModulePositions looked up by name. Builder collects the
 * three values and build writes them into a new Position. Equality and hashing cover all three
 * fields, and toString renders the object as JSON through PositionManager.GSON.
 */
package com.prototype.theguns.side.client.utils.positions;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.Map;
import java.util.Objects;

@SideOnly(Side.CLIENT)
public final class Position {

    private ModulePosition weaponPosition;
    private ModulePosition weaponAimPosition;
    private Map<String, ModulePosition> positions;

    public ModulePosition getWeaponPosition() {
        return weaponPosition;
    }

    public ModulePosition getWeaponAimPosition() {
        return weaponAimPosition;
    }

    public ModulePosition getModulePosition(final String name) {
        // Returns null both when no map was set and when the name has no entry, so callers cannot
        // tell these two cases apart.
        return positions != null ? positions.get(name) : null;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final Position position = (Position) o;
        return Objects.equals(positions, position.positions)
                && Objects.equals(weaponPosition, position.weaponPosition)
                && Objects.equals(weaponAimPosition, position.weaponAimPosition);
    }

    @Override
    public int hashCode() {
        return Objects.hash(positions, weaponPosition, weaponAimPosition);
    }

    @Override
    public String toString() {
        return PositionManager.GSON.toJson(this, Position.class);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ModulePosition weaponPosition;
        private ModulePosition weaponAimPosition;
        private Map<String, ModulePosition> positions;

        public Builder weaponPosition(final ModulePosition weaponPosition) {
            this.weaponPosition = weaponPosition;
            return this;
        }

        public Builder weaponAimPosition(final ModulePosition weaponAimPosition) {
            this.weaponAimPosition = weaponAimPosition;
            return this;
        }

        public Builder positions(final Map<String, ModulePosition> positions) {
            this.positions = positions;
            return this;
        }

        public Position build() {
            final Position position = new Position();
            position.weaponPosition = weaponPosition;
            position.weaponAimPosition = weaponAimPosition;
            // An empty map is stored as null, so a Position built with an empty map equals and
            // hashes like one built with none. A non-empty map is kept by reference rather than
            // copied, so later changes to it show in the built Position.
            position.positions = positions != null && positions.isEmpty() ? null : positions;
            return position;
        }
    }
}
