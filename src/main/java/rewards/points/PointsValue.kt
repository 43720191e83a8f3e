package rewards.points

/**
 * The cash value in pounds of a number of cashback points: each point is worth one penny.
 */
fun Int.calculatePointsValue(): Double = this / 100.0
