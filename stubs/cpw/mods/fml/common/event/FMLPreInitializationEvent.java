// Stand-in for FML's FMLPreInitializationEvent: the mod's log and config locations, built by the host.
package cpw.mods.fml.common.event;

import java.io.File;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FMLPreInitializationEvent {
    private final File configDir;

    // stub constructor: configDir is <game dir>/config
    public FMLPreInitializationEvent(File configDir) {
        this.configDir = configDir;
    }

    public Logger getModLog() {
        return LogManager.getLogger("theguns");
    }

    public File getSuggestedConfigurationFile() {
        return new File(configDir, "theguns.cfg");
    }

    public File getModConfigurationDirectory() {
        return configDir;
    }
}
