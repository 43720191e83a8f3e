package uk.co.alviro.creditcard.core.repo;

import kotlin.coroutines.Continuation;

import profile.Date2;

/**
 * Every method suspends; updateAddress takes a Date2 rather than a String.
 */
public interface ProfileDetailsRepository {
    Object fetchDocuments(Continuation continuation);

    Object fetchProfileDetails(Continuation continuation);

    Object updateAddress(Date2 date2, Continuation continuation);

    Object updateEmail(String email, Continuation continuation);

    Object updatePhone(String phone, Continuation continuation);
}
