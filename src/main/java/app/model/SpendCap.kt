/*
 * A mutable spend cap with an active flag, an amount, a hard or soft type and a fixed priority.
 * The empty constructor gives an inactive "none" cap with priority 1.
 */
package app.model

class SpendCap(
    private var active: Boolean,
    private var amount: Float,
    private var typeOfCap: String,
    private val priority: Int
) {
    constructor() : this(false, 0f, "none", 1)

    fun getPriority(): Int = priority
    fun getAmount(): Float = amount
    /**
     * While the cap is inactive its type reads "none", but typeOfCap is kept, so activate brings
     * the type back. isHardCap ignores the active flag.
     */
    fun getCapType(): String = if(active) typeOfCap else "none"
    fun deactivate() {
        active = false
    }

    fun activate() {
        active = true
    }

    fun getAmountInt(): Int = amount.toInt()

    fun isActive(): Boolean = active
    fun isHardCap(): Boolean = typeOfCap.equals("hard", ignoreCase = true)

    fun setAmount(amount: Float) {
        this.amount = amount
    }

    fun setHardCap(hardCap: Boolean) {
        typeOfCap = if (hardCap) "hard" else "soft"
    }

}
