// Stand-in for FML's SimpleNetworkWrapper: encodes each message to a ByteBuf and delivers it in-process, synchronously.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.lang.reflect.Constructor;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public class SimpleNetworkWrapper {
    private final String channelName;
    // discriminator byte -> message class, and back (a class registered twice keeps the last id, as FML does)
    private final Map<Integer, Class<? extends IMessage>> types = new HashMap<>();
    private final Map<Class<? extends IMessage>, Integer> discriminators = new HashMap<>();
    private final Map<Side, Map<Class<? extends IMessage>, IMessageHandler<IMessage, IMessage>>> handlers = new EnumMap<>(Side.class);

    public SimpleNetworkWrapper(String channelName) {
        this.channelName = channelName;
        handlers.put(Side.CLIENT, new HashMap<>());
        handlers.put(Side.SERVER, new HashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(IMessageHandler<? super REQ, ? extends REPLY> messageHandler,
                                                                            Class<REQ> requestMessageType, int discriminator, Side side) {
        types.put(discriminator & 0xff, requestMessageType);
        discriminators.put(requestMessageType, discriminator & 0xff);
        handlers.get(side).put(requestMessageType, (IMessageHandler<IMessage, IMessage>) messageHandler);
    }

    // The sender is the first player in the running server's player list.
    public void sendToServer(IMessage message) {
        // Nothing leaves the process here: FML sends over the client's own connection, but this
        // stub needs a running integrated server and otherwise only prints and drops the message.
        MinecraftServer server = MinecraftServer.func_71276_C();
        List<EntityPlayerMP> players = server != null ? server.func_71203_ab().field_72404_b : null;
        if (players == null || players.isEmpty()) {
            System.out.println("[network] " + name(message) + " -> server dropped: no player on a server");
            return;
        }
        deliver(message, Side.SERVER, players.get(0));
    }

    // Reaches a client only when this process has one (single player); a dedicated server has none.
    public void sendTo(IMessage message, EntityPlayerMP player) {
        // FML would send the message over the player's connection to a remote client; this stub
        // has no such path, so the message is dropped.
        if (FMLCommonHandler.instance().getSide() != Side.CLIENT) {
            System.out.println("[network] " + name(message) + " -> client dropped: no client in a dedicated server");
            return;
        }
        deliver(message, Side.CLIENT, player);
    }

    private void deliver(IMessage message, Side receivingSide, EntityPlayerMP player) {
        Integer discriminator = discriminators.get(message.getClass());
        if (discriminator == null) {
            throw new IllegalArgumentException("Message " + message.getClass().getName() + " is not registered on channel " + channelName);
        }
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(discriminator);
        message.toBytes(buf);
        System.out.println("[network] " + name(message) + " -> " + receivingSide.name().toLowerCase() + " (" + buf.readableBytes() + " bytes)");

        Class<? extends IMessage> type = types.get(buf.readUnsignedByte() & 0xff);
        IMessage received = newInstance(type);
        received.fromBytes(buf);
        IMessageHandler<IMessage, IMessage> handler = handlers.get(receivingSide).get(type);
        if (handler == null) {
            System.out.println("[network] " + name(message) + " dropped: no " + receivingSide.name().toLowerCase() + " handler");
            return;
        }
        MessageContext context = new MessageContext(receivingSide == Side.SERVER ? player.field_71135_a : null, receivingSide);
        IMessage reply = handler.onMessage(received, context);
        if (reply != null) {
            if (receivingSide == Side.SERVER) {
                sendTo(reply, player);
            } else {
                sendToServer(reply);
            }
        }
    }

    private static IMessage newInstance(Class<? extends IMessage> type) {
        try {
            Constructor<? extends IMessage> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create message " + type.getName() + " (needs a no-arg constructor)", e);
        }
    }

    private static String name(IMessage message) {
        return message.getClass().getSimpleName();
    }
}
