// Stand-in for Minecraft 1.7.10's ReportedException: carries a CrashReport; its message names what failed and why.
package net.minecraft.util;

import net.minecraft.crash.CrashReport;

public class ReportedException extends RuntimeException {
    private final CrashReport report;

    public ReportedException(CrashReport report) {
        super(message(report), report.func_71505_b());
        this.report = report;
    }

    private static String message(CrashReport report) {
        Throwable cause = report.func_71505_b();
        if (cause == null) {
            return report.func_71501_a();
        }
        return report.func_71501_a() + ": " + (cause.getMessage() != null ? cause.getMessage() : cause.getClass().getName());
    }

    public CrashReport func_71575_a() {
        return report;
    }
}
