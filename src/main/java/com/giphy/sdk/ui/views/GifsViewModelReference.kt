/*
 * Wraps one GifsRecyclerView's gifsViewModel as a mutable Kotlin property reference; get and set
 * cast the stored receiver back to the view and read or write the property directly.
 */
package com.giphy.sdk.ui.views

import com.giphy.sdk.ui.pagination.GifsViewModel
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to GifsRecyclerView.gifsViewModel
internal class GifsViewModelReference(view: GifsRecyclerView) : MutablePropertyReference0(view) {
    override fun get(): Any? {
        return (receiver as GifsRecyclerView).gifsViewModel
    }

    override val name: String
        get() = "gifsViewModel"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(GifsRecyclerView::class.java)
    }

    override fun getSignature(): String {
        // JVM descriptor of the getter: takes no arguments and returns GifsViewModel.
        return "getGifsViewModel()Lcom/giphy/sdk/ui/pagination/GifsViewModel;"
    }

    /**
     * A non-null value that is not a GifsViewModel fails the cast with ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as GifsRecyclerView).gifsViewModel = value as GifsViewModel?
    }
}
