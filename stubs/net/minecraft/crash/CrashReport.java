// Stand-in for Minecraft 1.7.10's CrashReport: what failed (description) and why (cause).
package net.minecraft.crash;

public class CrashReport {
    private final String description;
    private final Throwable cause;

    public CrashReport(String description, Throwable cause) {
        this.description = description;
        this.cause = cause;
    }

    public String func_71501_a() {
        return description;
    }

    public Throwable func_71505_b() {
        return cause;
    }
}
