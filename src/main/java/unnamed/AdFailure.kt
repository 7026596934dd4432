/*
 * Plain mutable holder of an ad failure's flag, level, name and text fields.
 */
package unnamed

class AdFailure {
    var enabled: Boolean = true
    var level: Int = 1
    var name: String = ""
    var summary: String? = ""
    var detail: String? = ""
    var hint: String? = ""
    var footer: String? = ""
}
