package com.garvatro.threeds.domain.model
