package uk.co.alviro.creditcard.rewards.data.repository;

import kotlin.coroutines.Continuation;

import rewards.Rewards;

import uk.co.alviro.creditcard.core.GraphQLException;

/**
 * Reward Repository for accessing rewards from api
 */
public interface RewardsRepository {

    /**
     * Fetch all rewards
     *
     * @return Rewards data
     */
    Object fetchRewards(final Continuation<? super Rewards> continuation) throws GraphQLException;
}
