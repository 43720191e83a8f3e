package uk.co.alviro.creditcard.library_api_acquisitions;

/**
 * The acquisitions API library has no data-binding layouts of its own: like the gpay module, it
 * only brings in the base adapters and the core UI mappers.
 */
public class DataBinderMapperImpl extends uk.co.alviro.creditcard.feature_card_name_options.DataBinderMapperImpl {
}
