/*
 * List adapter built from adapter delegates; show replaces the items and redraws the whole list.
 * Before any items are set it reports an empty list.
 */
package ru.lanlavio.ui._global.list

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

class Adapter(
    vararg delegates: AdapterDelegate<List<Any>>
) : ListDelegationAdapter<List<Any>>(*delegates), ItemProvider<Any> {

    fun show(items: List<Any>) {
        setItems(items)
        notifyDataSetChanged()
    }

    override fun size(): Int = itemCount

    override fun get(position: Int): Any = items[position]
}
