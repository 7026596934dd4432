package unnamed

/** The radar-scan red packet the play page shows: the activity the server describes as ActivityInfo (RadarRedPacketsView.bindActivityInfo). */
typealias RadarRedpackBean = ActivityInfo
