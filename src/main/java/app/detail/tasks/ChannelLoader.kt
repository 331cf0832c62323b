/*
 * Loads one category's channels and categories by collecting the repository flow into
 * CategoriesCollector.
 */
package app.detail.tasks

import br.cdn.tv.br.stbnative.presentation.ChannelViewModel

class ChannelLoader(private val viewModel: ChannelViewModel, private val category: String) {

    suspend fun load() {
        viewModel.repository.getAllChannelsAndCategories(category).collect(CategoriesCollector(viewModel))
    }
}
