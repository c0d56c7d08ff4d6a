/*
 * Mod entry point that FML drives: preInit stores the mod logger in a static field and hands
 * control to the side-specific proxy, and server start is forwarded to that same proxy.
 */
package com.prototype.theguns;

import com.prototype.theguns.common.proxy.Proxy;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;

import org.apache.logging.log4j.Logger;

@Mod(
        modid = Reference.MODID,
        name = Reference.MODNAME,
        version = Reference.VERSION,
        dependencies = "required-after:stalker_core")
public class TheGuns {

    @SidedProxy(clientSide = "com.prototype.theguns.side.client.ClientProxy", serverSide = "com.prototype.theguns.side.server.ServerProxy")
    private static Proxy proxy;
    public static Logger logger;

    public static Proxy getProxy() {
        return proxy;
    }

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // Set before the proxy runs, since registry classes such as Bullet log through this static
        // field.
        logger = event.getModLog();
        logger.debug("Logger#debug is enable!");

        proxy.preInit(this, event);
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        proxy.onServerStarting(event);
    }

}
