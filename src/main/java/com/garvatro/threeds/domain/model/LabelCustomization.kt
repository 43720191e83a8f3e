package com.garvatro.threeds.domain.model

internal sealed class LabelCustomization {

    abstract var textColor: Int?
    abstract var textFont: Int?
}
