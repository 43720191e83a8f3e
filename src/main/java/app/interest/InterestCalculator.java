/*
 * Credit-card style repayment arithmetic on doubles. An annual rate becomes an equivalent
 * compounded monthly rate. A minimum payment is one percent of the balance plus that month's
 * interest, with a floor of 5. Several loops step a balance month by month, adding interest and
 * deducting a payment, to total the interest or count the months. Rates above 1 are read as
 * percentages and others as fractions, except in monthlyPayment, which always divides by 100.
 * Amounts are rounded to pennies after each step, and month counts are memoised per instance.
 */
package app.interest;

import java.util.HashMap;

import uk.co.alviro.creditcard.core.utils.ViewUtilsKt;

public final class InterestCalculator {
    /**
     * Multiplier on the one-percent part of the minimum payment in applyInterest; at 1.0 the
     * percentage is left unchanged.
     */
    private final double scale = 1.0;
    /**
     * Results of monthsToRepay keyed by rate, raw balance and payment; entries are never removed,
     * so repeated inputs skip the month loop.
     */
    private HashMap monthsCache = new HashMap();

    public final double monthlyRateFromAnnual(double annualRate) {
        // Gives the equivalent compounded monthly rate, (1 + annual)^(1/12) - 1; for 0.2 this is
        // about 0.01531, not 0.2 / 12.
        return Math.pow(annualRate + 1.0, 0.08333333333333333) - 1;
    }

    public final double monthlyInterest(double balance, double pctRatePerYear) {
        // Values above 1 are percentages, so 20 becomes 0.2, while 0.2 and exactly 1.0 are taken
        // as fractions; 1000 at 20 gives 1000 × 0.01531 = 15.31.
        return this.roundToPennies(balance * this.monthlyRateFromAnnual(pctRatePerYear > 1.0 ? pctRatePerYear / (double)100 : pctRatePerYear));
    }

    /**
     * Finds the level payment that clears the balance over months - 1 periods by the annuity
     * formula, rounded up to the penny and never below the minimum payment from
     * balanceAfterInterest. A single month, or a balance no larger than that minimum, returns the
     * whole balance.
     */
    public final double monthlyPayment(double rate, double balance, int months) {
        double monthRate = rate / (double)100;
        monthRate = Math.pow(monthRate + (double)1, 0.08333333333333333) - (double)1;
        double res = this.balanceAfterInterest(balance, rate);
        int i = months - 1;
        // With a zero rate the balance is split evenly; when i is 0 this double division gives
        // infinity, but the return below then picks balance.
        double v = monthRate == 0.0 ? balance / i : monthRate * balance / ((double)1 - Math.pow(monthRate + (double)1, -i));
        return (i == 0 ? true : balance <= res ? true : false) ? balance : (v < res ? res : this.roundUp(v));
    }

    public final double interestOnBalance(double balance, double pctRatePerYear) {
        // A zero balance short-circuits before any minimum payment is worked out.
        if ((double)0 == balance) {
            return 0.0;
        } else {
            // This month's minimum payment becomes the fixed monthly payment for totalPaid, whose
            // third argument is used as a payment despite its name.
            double payment = this.applyInterest(balance, this.monthlyInterest(balance, pctRatePerYear));
            return this.totalPaid(balance, pctRatePerYear, payment);
        }
    }

    public final double roundToPennies(double value) {
        return Double.parseDouble(ViewUtilsKt.formatDecimalTwoPlaces(value));
    }

    // One percent of the balance plus interest, at least 5; balances of 5 or less are paid in full.
    private final double applyInterest(double total, double interest) {
        double applyInterest = total / (double)100 * this.scale + interest;
        // Negative totals give 0; 1000 with 15.31 interest pays 10 + 15.31 = 25.31, while 100 with
        // 1.53 interest gives 2.53, lifted to 5.
        return total < (double)0 ? 0.0 : this.roundToPennies(total > (double)5 ? (applyInterest > (double)5 ? applyInterest : 5.0) : total);
    }

    public final double balanceAfterInterest(double total, double interest) {
        return this.applyInterest(total, this.monthlyInterest(total, interest));
    }

    /**
     * Adds this month's interest, subtracts originalBalance as the payment, then takes interest on
     * the rest; 1000 at 20 paying 100 gives 915.31, then 14.01.
     */
    public final double nextMonthInterest(double balance, double pctRatePerYear, double originalBalance) {
        double interest_fraction = this.monthlyInterest(balance, pctRatePerYear);
        return this.monthlyInterest(this.adjustedBalance(balance, originalBalance, interest_fraction), pctRatePerYear);
    }

    /**
     * Pays originalBalance each month for at most 13 months, as the counter runs 0 to 12. An owed
     * amount below the payment clears the balance, and the result is the interest summed, not the
     * payments.
     */
    public final double totalPaid(double balanceIn, double pctRatePerYear, double originalBalance) {
        // The sign is dropped, so a negative balance is stepped like a positive one.
        double balance = Math.abs(balanceIn);
        int iterations = 0;
        double totalInterest = 0.0;
        double totalPayments = 0.0;

        while(balance > 0.0 && iterations <= 12) {
            double interest_amount = this.monthlyInterest(balance, pctRatePerYear);
            double owed = this.roundToPennies(balance + interest_amount);
            totalInterest += interest_amount;
            totalInterest = this.roundToPennies(totalInterest);
            totalPayments += originalBalance;
            totalPayments = this.roundToPennies(totalPayments);
            balance = owed >= originalBalance ? this.roundToPennies(owed - originalBalance) : 0.0;
            ++iterations;
        }

        return totalInterest;
    }

    private final double adjustedBalance(double balance, double originalBalance, double interest) {
        return this.roundToPennies(balance + interest - originalBalance);
    }

    private final double roundUp(double value) {
        // Rounds up so an annuity payment is never short: 25.301 becomes 25.31.
        return Math.ceil(value * (double)100) / (double)100;
    }

    public final int monthsToRepay(double pctRatePerYear, double originalBalance, double balanceIn) {
        double balance = Math.abs(balanceIn);
        // The key uses the raw balanceIn, so -100 and 100 are cached separately though both loop
        // on 100.
        String cacheKey = pctRatePerYear + "-" + balanceIn + "-" + originalBalance;
        if (this.monthsCache.containsKey(cacheKey)) {
            Integer cachedMonths = (Integer)this.monthsCache.get(cacheKey);
            if (cachedMonths == null) {
                throw new IllegalStateException("Cannot get months for cacheKey " + cacheKey);
            }

            return cachedMonths;
        } else {
            // The counter starts at 1 and rises after every month, so the result is one more than
            // the payments made, 1 for a zero balance, and at most 1000.
            int iterations = 1;
            double totalPayments = 0.0;

            for(; balance > 0.0 && iterations < 1000; ++iterations) {
                double interest_amount = this.monthlyInterest(balance, pctRatePerYear);
                double owed = this.roundToPennies(balance + interest_amount);
                // A payment never exceeds what is owed, and is at least 5 while more than 5 is
                // owed.
                double payment = this.capValue(owed, originalBalance);
                totalPayments += payment;
                totalPayments = this.roundToPennies(totalPayments);
                balance = owed >= payment ? this.roundToPennies(owed - payment) : 0.0;
            }

            Integer months = iterations;
            this.monthsCache.put(cacheKey, months);
            return iterations;
        }
    }

    /**
     * Pays originalPayment through capValue for up to 1000 months, sums the payments and subtracts
     * the principal; 100 at 0% paying 60 pays 60 then 40, so the interest is 0.
     */
    public final double totalInterest(double originalBalance, double pctRatePerYear, double originalPayment) {
        double absBalance = Math.abs(originalBalance);
        double balance = absBalance;
        int iterations = 0;
        double totalInterest = 0.0;

        while(balance > 0.0 && iterations < 1000) {
            double interest_amount = this.monthlyInterest(balance, pctRatePerYear);
            double owed = this.roundToPennies(balance + interest_amount);
            double payment = this.capValue(owed, originalPayment);
            totalInterest += payment;
            totalInterest = this.roundToPennies(totalInterest);
            balance = owed >= payment ? this.roundToPennies(owed - payment) : 0.0;
            ++iterations;
        }

        return this.roundToPennies(totalInterest - absBalance);
    }

    /**
     * Amounts of 5 or less pass through; otherwise the result is the smaller of amount and the
     * larger of value and 5: (3, 20) gives 3, (100, 2) gives 5, (100, 30) gives 30, and (20, 30)
     * gives 20.
     */
    public final double capValue(double amount, double value) {
        if (amount > (double)5) {
            double cap;
            if (value > (double)5) {
                cap = value;
            } else {
                cap = (double)5;
            }

            return amount < cap ? amount : cap;
        } else {
            return amount;
        }
    }
}
