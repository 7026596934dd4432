package unnamed

/** What UsageStore keeps about app launches (stored as JSON). */
class UsageRecord {
    var dailyCount: Int = 0
    var launchCount: Int = 0
    var lastLaunchTime: Long = 0
}

/** The launch record kept under UsageStore's older key (stored as JSON). */
class LegacyUsageRecord {
    var dailyCount: Int = 0
    var launchCount: Int = 0
    var lastLaunchTime: Long = 0
}
