// Stand-in for Minecraft 1.7.10's ResourceLocation: a "domain:path" name of an asset.
package net.minecraft.util;

public class ResourceLocation {
    private final String domain;
    private final String path;

    public ResourceLocation(String domain, String path) {
        this.domain = domain == null || domain.isEmpty() ? "minecraft" : domain;
        // Unlike Minecraft, this stores a null path without rejecting it.
        this.path = path;
    }

    public ResourceLocation(String location) {
        this(location.indexOf(':') >= 0 ? location.substring(0, location.indexOf(':')) : null,
                location.substring(location.indexOf(':') + 1));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation && domain.equals(((ResourceLocation) o).domain)
                && path.equals(((ResourceLocation) o).path);
    }

    @Override
    public int hashCode() {
        return 31 * domain.hashCode() + path.hashCode();
    }

    @Override
    public String toString() {
        return domain + ":" + path;
    }
}
