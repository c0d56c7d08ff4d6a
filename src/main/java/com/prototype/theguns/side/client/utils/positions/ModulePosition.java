/*
 * Holds one module's placement as a list of transforms, a list of rotations and a utg string, and
 * replays them through apply. Instances come only from the Builder, which PositionManager's
 * deserializer fills from JSON. build drops null entries and turns empty lists into null, so apply
 * and toString treat an empty list like a missing one.
 */
package com.prototype.theguns.side.client.utils.positions;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;
import java.util.Objects;

@SideOnly(Side.CLIENT)
public final class ModulePosition {

    private List<Transform> transforms;
    private List<Rotate> rotations;
    private String utg;

    /**
     * Every transform runs before any rotation, each list in its stored order; a null list is
     * skipped.
     */
    public void apply() {
        if (transforms != null) transforms.forEach(Transform::apply);
        if (rotations != null) rotations.forEach(Rotate::apply);
    }

    public String getUtg() {
        return utg;
    }

    @Override
    public String toString() {
        return PositionManager.GSON.toJson(this, ModulePosition.class);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private List<Transform> transforms;
        private List<Rotate> rotations;
        private String utg;

        public Builder transforms(final List<Transform> transforms) {
            this.transforms = transforms;
            return this;
        }

        public Builder rotations(final List<Rotate> rotations) {
            this.rotations = rotations;
            return this;
        }

        public Builder utg(final String utg) {
            this.utg = utg;
            return this;
        }

        public ModulePosition build() {
            final ModulePosition position = new ModulePosition();
            // removeIf edits the caller's list in place, and that same list object is then stored,
            // so the caller and the built position share it.
            if (transforms != null) transforms.removeIf(Objects::isNull);
            if (rotations != null) rotations.removeIf(Objects::isNull);
            position.transforms = transforms != null && transforms.isEmpty() ? null : transforms;
            position.rotations = rotations != null && rotations.isEmpty() ? null : rotations;
            position.utg = utg;
            return position;
        }
    }
}
