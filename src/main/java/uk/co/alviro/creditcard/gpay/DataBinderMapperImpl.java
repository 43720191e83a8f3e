package uk.co.alviro.creditcard.gpay;

/**
 * This module has no data-binding layouts of its own: like the name-options module, it only brings
 * in the base adapters and the core UI mappers.
 */
public class DataBinderMapperImpl extends uk.co.alviro.creditcard.feature_card_name_options.DataBinderMapperImpl {
}
