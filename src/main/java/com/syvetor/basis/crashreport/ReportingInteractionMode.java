package com.syvetor.basis.crashreport;

/** What the crash reporter does after saving a report: nothing more, a toast, or a notification. */
public enum ReportingInteractionMode {
    SILENT,
    TOAST,
    NOTIFICATION
}
