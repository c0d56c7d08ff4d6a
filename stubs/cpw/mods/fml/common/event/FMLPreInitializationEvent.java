// Stand-in for FML's FMLPreInitializationEvent: the mod's log and config locations, built by the host for a mod id.
package cpw.mods.fml.common.event;

import java.io.File;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FMLPreInitializationEvent {
    private final File configDir;
    private final String modId;

    // stub constructor: configDir is <game dir>/config, modId the @Mod's modid
    public FMLPreInitializationEvent(File configDir, String modId) {
        this.configDir = configDir;
        this.modId = modId;
    }

    public Logger getModLog() {
        return LogManager.getLogger(modId);
    }

    public File getSuggestedConfigurationFile() {
        return new File(configDir, modId + ".cfg");
    }

    public File getModConfigurationDirectory() {
        return configDir;
    }
}
