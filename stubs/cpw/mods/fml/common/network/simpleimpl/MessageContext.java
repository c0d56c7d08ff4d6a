// Stand-in for FML's MessageContext: the receiving side and, on the server, the sender's net handler.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.relauncher.Side;

import net.minecraft.network.INetHandler;
import net.minecraft.network.NetHandlerPlayServer;

public class MessageContext {
    public final INetHandler netHandler;
    public final Side side;

    public MessageContext(INetHandler netHandler, Side side) {
        this.netHandler = netHandler;
        this.side = side;
    }

    public NetHandlerPlayServer getServerHandler() {
        return (NetHandlerPlayServer) netHandler;
    }
}
