/*
 * Merges a flow's category results into the view model's shared category and channel lists, then
 * pushes both lists out through their flows. Each success value adds every category and each of
 * its channels, skipping any already held. An error value only raises the error flag and skips the
 * emissions. The lists keep growing across emissions because nothing here clears them.
 */
package app.detail.tasks

import br.cdn.tv.br.stbnative.channel.ChannelData
import br.cdn.tv.br.stbnative.channel.data.Categories
import br.cdn.tv.br.stbnative.data.model.CategoriesResponse
import br.cdn.tv.br.stbnative.presentation.ChannelViewModel
import br.cdn.tv.br.stbnative.util.Resource
import kotlinx.coroutines.flow.FlowCollector

class CategoriesCollector(private val viewModel: ChannelViewModel) : FlowCollector<Resource<List<CategoriesResponse>>> {
    override suspend fun emit(value: Resource<List<CategoriesResponse>>) {
        handleResource(value)
    }

    /**
     * If data is null on a non-error resource, nothing is added, but both current lists are still
     * emitted.
     */
    suspend fun handleResource(resource: Resource<List<CategoriesResponse>>) {
        // An Error raises the error flag and leaves the current lists as they are.
        if (resource is Resource.Error) {
            viewModel.errorFlow.tryEmit(true)
            return
        }

        resource.data?.forEach { category ->
            // Create and add category
            val categoryModel = Categories(category.id.toDouble(), category.name, category.rating.toInt(), category.favicon)
            // The duplicate check uses equals on Categories, so a repeated category is added only
            // once.
            if (!viewModel.categoriesList.contains(categoryModel)) {
                viewModel.categoriesList.add(categoryModel)
            }

            // Create and add each channel in the category
            category.channels.forEach { channel ->
                val channelData = ChannelData(
                    channel.aonly, channel.categories, channel.guide, channel.hls, channel.dash,
                    channel.id.toInt(), channel.logo ?: "", channel.name, channel.number,
                    channel.poster ?: "", channel.rating.toInt()
                )
                // A channel that appears in several categories is added only once if its
                // ChannelData values compare equal.
                if (!viewModel.channelsList.contains(channelData)) {
                    viewModel.channelsList.add(channelData)
                }
            }
        }

        // The channels list is emitted before the categories list.
        viewModel.channelsFlow.emit(viewModel.channelsList)
        viewModel.categoriesFlow.emit(viewModel.categoriesList)
    }
}
