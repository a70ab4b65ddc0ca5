// Stands for a library callback told when a feature is switched on and off.
package callbacks

interface StateListener {
    fun onActivated()

    fun onDeactivated()
}
