/*
 * Shows two fixed rows on the spending cap summary screen: row 0 for the spending cap and row 1
 * for the spending freeze, both built from the same ScrollFormBinding layout. When a row is bound,
 * its holder reads currentSpendingCap and picks one of three states. The first is a set-up prompt
 * when no cap is active. The second is a switch prompt when the other kind of cap is active. The
 * third is the full state, with the amount and two buttons. Every button click becomes a
 * SpendingCapAction passed to actionListener, which the adapter hands to each holder it creates.
 */
package uk.co.alviro.creditcard.ui.orion.spend_cap.summary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.SpendCap
import app.resources2.ResourceIds
import app.binding.ScrollFormBinding
import uk.co.alviro.creditcard.core.base.formatWholeNumber
import uk.co.alviro.creditcard.core.utils.setFormattedText
import uk.co.alviro.creditcard.core.utils.setGone
import uk.co.alviro.creditcard.core.utils.setVisible

/**
 * currentSpendingCap is read only in onBindViewHolder, so after a new value is assigned the rows
 * show it only once they are rebound.
 */
class SpendingCapAdapter(
    private val actionListener: (SpendingCapAction) -> Unit,
    var currentSpendingCap: SpendCap
) : RecyclerView.Adapter<SpendingCapAdapter.SpendingCapViewHolder>() {

    class SpendingCapViewHolder(
        private val binding: ScrollFormBinding,
        private val actionListener: (SpendingCapAction) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Any position other than 0 is treated as the freeze row; with an item count of 2 that is
         * only position 1. isHardCap decides which row owns the active cap: for example, an active
         * hard cap gives row 0 the switch prompt and row 1 the full state.
         */
        fun bind(position: Int, currentSpendingCap: SpendCap) {
            when (position) {
                0 -> {
                    // spending cap
                    if (!currentSpendingCap.isActive()) {
                        // no cap is active
                        bindPrimaryButtons(isFreezeSpending = false)
                    } else if (currentSpendingCap.isHardCap()) {
                        // a freeze (hard cap) is active instead
                        bindSecondaryButtons(isFreezeSpending = false)
                    } else {
                        // active spending cap
                        bindFullState(isFreezeCap = false, amount = currentSpendingCap.getAmount())
                    }
                }
                else -> {
                    // freeze spending
                    if (!currentSpendingCap.isActive()) {
                        // no cap is active
                        bindPrimaryButtons(isFreezeSpending = true)
                    } else if (!currentSpendingCap.isHardCap()) {
                        // a spending cap is active instead
                        bindSecondaryButtons(isFreezeSpending = true)
                    } else {
                        // active freeze
                        bindFullState(isFreezeCap = true, amount = currentSpendingCap.getAmount())
                    }
                }
            }
        }

        private fun bindFullState(isFreezeCap: Boolean, amount: Float) {
            // The three ids are destructured from the IntArray by index, so both branches must
            // keep the order footer, left button, right button.
            val (footerTextId, leftButtonId, rightButtonId) = if (isFreezeCap) {
                intArrayOf(ResourceIds.freezeActiveText, ResourceIds.freezeDisableButton, ResourceIds.freezeEditButton)
            } else {
                intArrayOf(ResourceIds.spendCapActiveText, ResourceIds.spendCapDisableButton, ResourceIds.spendCapEditButton)
            }

            with(binding) {
                footerText.setText(footerTextId)
                // The heading shows the cap amount as a whole number inside the capAmountFormat
                // string.
                headingText.setFormattedText(ResourceIds.capAmountFormat, amount.formatWholeNumber())

                leftButton.setText(leftButtonId)
                leftButton.setOnClickListener { onDisableClick(isFreezeCap, it) }

                rightButton.setText(rightButtonId)
                rightButton.setOnClickListener { onEditClick(isFreezeCap, it) }

                // The other two states hide leftButton and headingText, so they are made visible
                // again here; otherwise a holder bound earlier in another state would keep them
                // hidden.
                leftButton.setVisible()
                headingText.setVisible()
            }
        }

        /**
         * Used when the other kind of cap is active: only the right button remains, offering a
         * switch, and the heading is hidden because this row has no amount of its own.
         */
        private fun bindSecondaryButtons(isFreezeSpending: Boolean) {
            val (textId, btnTxtId) = if (!isFreezeSpending) {
                intArrayOf(ResourceIds.spendCapOptionText, ResourceIds.spendCapSwitchButton)
            } else {
                intArrayOf(ResourceIds.freezeOptionText, ResourceIds.freezeSwitchButton)
            }
            with(binding) {
                headingText.setGone()
                footerText.setText(textId)
                rightButton.setText(btnTxtId)
                rightButton.setOnClickListener { onAmountClick(isFreezeSpending, it) }
                leftButton.setGone()
            }
        }

        /**
         * Used when no cap is active: only the footer text and a set-up button on the right are
         * shown.
         */
        private fun bindPrimaryButtons(isFreezeSpending: Boolean) {
            val (textId, btnTxtId) = if (!isFreezeSpending) {
                intArrayOf(ResourceIds.spendCapOptionText, ResourceIds.spendCapSetUpButton)
            } else {
                intArrayOf(ResourceIds.freezeOptionText, ResourceIds.freezeSetUpButton)
            }
            with(binding) {
                footerText.setText(textId)
                rightButton.setText(btnTxtId)
                rightButton.setOnClickListener { onCapClick(isFreezeSpending, it) }
                leftButton.setGone()
                headingText.setGone()
            }
        }

        /**
         * Disable is the only click that maps to PrimaryClick; edit, switch and set-up clicks all
         * map to SecondaryClick, so the listener tells them apart only by isFreezeCap.
         */
        private fun onEditClick(isFreezeSpending: Boolean, view: View) {
            // go to edit screen
            actionListener.invoke(
                SpendingCapAction.SecondaryClick(
                    isFreezeCap = isFreezeSpending
                )
            )
        }

        private fun onDisableClick(isFreezeSpending: Boolean, view: View) {
            // open dialogue for disabling cap
            actionListener.invoke(
                SpendingCapAction.PrimaryClick(
                    isFreezeCap = isFreezeSpending
                )
            )
        }

        private fun onAmountClick(isFreezeSpending: Boolean, view: View) {
            // go to edit screen
            actionListener.invoke(
                SpendingCapAction.SecondaryClick(
                    isFreezeCap = isFreezeSpending
                )
            )
        }

        private fun onCapClick(isFreezeSpending: Boolean, view: View) {
            // go to setup cap screen
            actionListener.invoke(
                SpendingCapAction.SecondaryClick(
                    isFreezeCap = isFreezeSpending
                )
            )
        }
    }


    override fun onBindViewHolder(holder: SpendingCapViewHolder, position: Int) {
        holder.bind(position, currentSpendingCap)
    }

    /**
     * Returning the position as the view type gives each row its own type, so RecyclerView only
     * reuses a holder for the same row.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun getItemCount(): Int = 2

    /**
     * viewType is not read; every holder gets the same layout and the shared actionListener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpendingCapViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return SpendingCapViewHolder(
            ScrollFormBinding.inflate(layoutInflater, parent, false),
            actionListener
        )
    }
}
