// Stand-in for Minecraft 1.7.10's CreativeTabs: a creative-inventory tab with its icon item.
package net.minecraft.creativetab;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.Item;

public abstract class CreativeTabs {
    private static final List<CreativeTabs> TABS = new ArrayList<>();

    // the vanilla combat tab (its icon, a sword, is not modelled here)
    public static final CreativeTabs field_78037_j = new CreativeTabs(getNextID(), "combat") {
        @Override
        public Item func_78016_d() {
            return null;
        }
    };

    // index: the tab's place (getNextID()); kept in creation order here
    public CreativeTabs(int index, String label) {
        TABS.add(this);
    }

    public static int getNextID() {
        return TABS.size();
    }

    public abstract Item func_78016_d();
}
