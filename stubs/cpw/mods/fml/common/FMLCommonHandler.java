// Stand-in for FML's FMLCommonHandler: the process's side (set by the host) and the FML event bus.
package cpw.mods.fml.common;

import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.relauncher.Side;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

    private final EventBus bus = new EventBus();
    private volatile Side side = Side.CLIENT;

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    public Side getSide() {
        return side;
    }

    // stub-only [host]: CLIENT for a game (single player), SERVER for a dedicated server; CLIENT until set
    public void setSide(Side side) {
        this.side = side;
    }

    public EventBus bus() {
        return bus;
    }
}
