/*
 * Adapts a list of library statistics into a RecyclerView of cards, with one card layout for each
 * kind of LibraryStatItem. getItemViewType maps each item subtype to an integer from 0 to 6.
 * onCreateViewHolder inflates the layout for that integer and packs its child views into a binding
 * and a holder class. onBindViewHolder dispatches on the holder class, casts the item back to the
 * subtype it expects and fills the views. Every card then goes through LibraryCardBinder for
 * styling and click wiring, so the type numbers, holder classes and item casts in the three
 * methods must stay in step.
 */
package app.library.stats

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.misc.LibraryFormat
import app.ui.bindings.ErrorDetailsBinding
import app.ui.bindings.LibraryStatCardBinding
import app.ui.bindings.MelodicLayoutBinding
import app.ui.bindings.MelodicPlaylistNameBinding
import app.ui.items.ActionClickListener
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.obdafen.app.R
import com.obdafen.app.adapter.LibraryCardBinder
import com.obdafen.app.extensions.getAccentColor
import com.obdafen.app.extensions.getHighlightColor
import com.obdafen.app.extensions.getTextColorPrimary
import com.obdafen.app.extensions.getTextColorSecondary
import com.obdafen.app.model.LibraryStatItem
import com.obdafen.app.views.stats.MelodicDecadeBarsView
import com.obdafen.app.views.stats.MelodicDonutView
import com.obdafen.app.views.stats.MelodicDualBarView
import kotlin.math.max
import support.glide.GlideLoader
import callback.ClickCallback

/**
 * The list of items and the onNeverPlayedClick slot come from the base
 * library.LibraryStatsAdapter. The same listener is handed to every holder and is used again for
 * the never-played button.
 */
class LibraryStatsAdapter(val listener: ClickCallback) : library.LibraryStatsAdapter() {
    // items and the grid mode live in LibraryStatsHost; the "never played" button reports to listener.
    init {
        onNeverPlayedClick = listener
    }

    /**
     * The count reads the inherited items list directly, so it always matches the positions that
     * getItemViewType and onBindViewHolder index into.
     */
    override fun getItemCount(): Int = items.size

    /**
     * The when has no else branch, so adding a LibraryStatItem subtype fails to compile until it
     * gets a number here. A non-LibraryStatItem entry in items throws ClassCastException. Metric's
     * 0 has no branch of its own in onCreateViewHolder and is handled by the else case there.
     */
    override fun getItemViewType(position: Int): Int =
        when (items[position] as LibraryStatItem) {
            is LibraryStatItem.Metric -> 0
            is LibraryStatItem.PercentDonut -> 1
            is LibraryStatItem.QualityBar -> 2
            is LibraryStatItem.StorageBar -> 3
            is LibraryStatItem.DecadeBars -> 4
            is LibraryStatItem.NeverPlayedCta -> 5
            is LibraryStatItem.TopSpotlight -> 6
        }

    // Finds a required child of an inflated item layout; a missing one fails with its resource name.
    private fun <T : View> View.requireChild(id: Int): T {
        val child: T? = com.bumptech.glide.UiUtils.findChildViewById(this, id)
        return child
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }

    /**
     * Each layout is inflated with attachToRoot false because RecyclerView attaches the view
     * itself. Each root is cast to MaterialCardView, so a layout whose root is not a card fails
     * here with ClassCastException. A missing child fails earlier through requireChild.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Type 1 is PercentDonut. onBindViewHolder reads these views back through the
            // binding's cancelButton, confirmButton, messageView and titleView fields and casts
            // them to the types passed here, so the argument order has to line up with those
            // fields.
            1 -> {
                val view = inflater.inflate(R.layout.item_library_stat_donut, parent, false)
                val chartSubtitle = view.requireChild<MaterialTextView>(R.id.chartSubtitle)
                val chartTitle = view.requireChild<MaterialTextView>(R.id.chartTitle)
                val donutView = view.requireChild<MelodicDonutView>(R.id.donutView)
                val cardBg = view.requireChild<FrameLayout>(R.id.statCardBg)
                MaterialCardViewHolder(
                    MelodicLayoutBinding(view as MaterialCardView, chartSubtitle, chartTitle, donutView, cardBg, 7),
                    listener,
                )
            }
            // Type 2 is QualityBar. Its bind step reads subtitleView as the title, titleView as
            // the percent text, actionRow and confirmButton as the two legends, inputContainer as
            // the bar and listView as the background frame.
            2 -> {
                val view = inflater.inflate(R.layout.item_library_stat_quality_bar, parent, false)
                val chartTitle = view.requireChild<MaterialTextView>(R.id.chartTitle)
                val chartValue = view.requireChild<MaterialTextView>(R.id.chartValue)
                val dualBar = view.requireChild<MelodicDualBarView>(R.id.dualBar)
                val legendLossless = view.requireChild<MaterialTextView>(R.id.legendLossless)
                val legendLossy = view.requireChild<MaterialTextView>(R.id.legendLossy)
                val cardBg = view.requireChild<FrameLayout>(R.id.statCardBg)
                FeatureCardViewHolder(
                    MelodicPlaylistNameBinding(
                        view as MaterialCardView,
                        chartTitle,
                        chartValue,
                        dualBar,
                        legendLossless,
                        legendLossy,
                        cardBg,
                        10,
                    ),
                    listener,
                )
            }
            // Type 3 is StorageBar. Its bind step casts titleView to FrameLayout, while the type 5
            // card casts the same ErrorDetailsBinding field to MaterialTextView, so what each
            // field holds depends on which layout built it.
            3 -> {
                val view = inflater.inflate(R.layout.item_library_stat_storage_bar, parent, false)
                val chartSubtitle = view.requireChild<MaterialTextView>(R.id.chartSubtitle)
                val chartTitle = view.requireChild<MaterialTextView>(R.id.chartTitle)
                val chartValue = view.requireChild<MaterialTextView>(R.id.chartValue)
                val cardBg = view.requireChild<FrameLayout>(R.id.statCardBg)
                val storageBar = view.requireChild<MelodicDualBarView>(R.id.storageBar)
                ListCardViewHolderAlt(
                    ErrorDetailsBinding(
                        view as MaterialCardView,
                        chartSubtitle,
                        chartTitle,
                        chartValue,
                        cardBg,
                        storageBar,
                        13,
                    ),
                    listener,
                )
            }
            // Type 4 reuses the binding class of the donut card, so onBindViewHolder can only tell
            // the two apart by the holder class, MaterialCardViewHolderAlt here.
            4 -> {
                val view = inflater.inflate(R.layout.item_library_stat_decade_bars, parent, false)
                val chartSubtitle = view.requireChild<MaterialTextView>(R.id.chartSubtitle)
                val chartTitle = view.requireChild<MaterialTextView>(R.id.chartTitle)
                val decadeBars = view.requireChild<MelodicDecadeBarsView>(R.id.decadeBars)
                val cardBg = view.requireChild<FrameLayout>(R.id.statCardBg)
                MaterialCardViewHolderAlt(
                    MelodicLayoutBinding(view as MaterialCardView, chartSubtitle, chartTitle, decadeBars, cardBg, 6),
                    listener,
                )
            }
            // Type 5 is NeverPlayedCta and shares ErrorDetailsBinding with type 3. Its holder
            // class is ListCardViewHolder instead of ListCardViewHolderAlt.
            5 -> {
                val view = inflater.inflate(R.layout.item_library_stat_never_played_cta, parent, false)
                val ctaButton = view.requireChild<MaterialButton>(R.id.ctaButton)
                val ctaCount = view.requireChild<MaterialTextView>(R.id.ctaCount)
                val ctaSubtitle = view.requireChild<MaterialTextView>(R.id.ctaSubtitle)
                val ctaTitle = view.requireChild<MaterialTextView>(R.id.ctaTitle)
                val cardBg = view.requireChild<FrameLayout>(R.id.statCardBg)
                ListCardViewHolder(
                    ErrorDetailsBinding(
                        view as MaterialCardView,
                        ctaButton,
                        ctaCount,
                        ctaSubtitle,
                        ctaTitle,
                        cardBg,
                        12,
                    ),
                    listener,
                )
            }
            // Type 6 is TopSpotlight. Its bind step reads icon as the cover, label, subtitle,
            // valueView as the title and frame for the card style.
            6 -> {
                val view = inflater.inflate(R.layout.item_library_stat_top_spotlight, parent, false)
                val coverImage = view.requireChild<AppCompatImageView>(R.id.coverImage)
                val spotlightLabel = view.requireChild<MaterialTextView>(R.id.spotlightLabel)
                val spotlightSubtitle = view.requireChild<MaterialTextView>(R.id.spotlightSubtitle)
                val spotlightTitle = view.requireChild<MaterialTextView>(R.id.spotlightTitle)
                val cardBg = view.requireChild<FrameLayout>(R.id.statCardBg)
                PlainCardViewHolderAlt(
                    LibraryStatCardBinding(
                        view as MaterialCardView,
                        coverImage,
                        spotlightLabel,
                        spotlightSubtitle,
                        spotlightTitle,
                        cardBg,
                    ),
                    listener,
                )
            }
            else -> {
                // Type 0 (Metric) and any other number land here, so an unmapped type gets the
                // plain metric card rather than an exception at creation.
                val view = inflater.inflate(R.layout.item_library_stat_card, parent, false)
                val cardBg = view.requireChild<FrameLayout>(R.id.statCardBg)
                val statIcon = view.requireChild<AppCompatImageView>(R.id.statIcon)
                val statLabel = view.requireChild<MaterialTextView>(R.id.statLabel)
                val statSubtitle = view.requireChild<MaterialTextView>(R.id.statSubtitle)
                val statValue = view.requireChild<MaterialTextView>(R.id.statValue)
                PlainCardViewHolder(
                    LibraryStatCardBinding(
                        view as MaterialCardView,
                        cardBg,
                        statIcon,
                        statLabel,
                        statSubtitle,
                        statValue,
                    ),
                    listener,
                )
            }
        }
    }

    /**
     * Holders are recycled between positions, so each branch sets every property it uses (text,
     * colors, visibility, listeners) on every bind, so nothing from an earlier item shows through.
     * If an item's subtype does not match the holder's expected one, the cast throws
     * ClassCastException. Every branch finishes with applyCardStyle, given the position, and then
     * wireClick.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position] as LibraryStatItem
        when (holder) {
            is PlainCardViewHolder -> {
                val card = (item as LibraryStatItem.Metric).card
                val b = holder.binding
                val root = b.root
                val label = b.label
                val valueView = b.valueView
                val icon = b.icon
                val subtitle = b.subtitle
                val context = root.context
                val accent = context.getAccentColor()
                // The icon drawable and its tint are both set per bind, and the tint uses the same
                // accent color as the value text.
                icon.setImageResource(card.iconRes)
                icon.imageTintList = ColorStateList.valueOf(accent)
                valueView.text = card.value
                valueView.setTextColor(accent)
                label.setText(card.labelRes)
                label.setTextColor(context.getTextColorPrimary())
                val subText = card.subtitle
                // A null or blank subtitle hides the view, but its text is still assigned, so it
                // never keeps an earlier item's subtitle.
                subtitle.isVisible = !subText.isNullOrBlank()
                subtitle.text = subText
                // Alpha is put back to 1 on each bind so that a value left on a recycled view does
                // not carry over.
                subtitle.alpha = 1f
                subtitle.setTextColor(context.getTextColorSecondary())
                // setTextSize(float) takes sp, so emphasized cards show their value at 26sp and
                // the others at 22sp.
                valueView.textSize = if (card.emphasized) 26f else 22f
                LibraryCardBinder.applyCardStyle(root, b.frame, position)
                // The icon's parent, when it is a View, gets a new oval drawable filled with the
                // highlight color on every bind. Nothing is done when the icon has no parent.
                b.icon.parent?.let { iconContainer ->
                    if (iconContainer is View) {
                        iconContainer.background =
                            GradientDrawable().apply {
                                shape = GradientDrawable.OVAL
                                setColor(context.getHighlightColor())
                            }
                    }
                }
                LibraryCardBinder.wireClick(root, item, holder.clickListener)
            }
            is MaterialCardViewHolder -> {
                val donut = item as LibraryStatItem.PercentDonut
                val b = holder.binding
                val root = b.root as MaterialCardView
                val subtitleView = b.cancelButton as MaterialTextView
                val titleView = b.confirmButton as MaterialTextView
                val context = root.context
                titleView.setText(donut.titleRes)
                titleView.setTextColor(context.getTextColorPrimary())
                subtitleView.setTextColor(context.getTextColorSecondary())
                // subtitleRes receives the two counts as format arguments after
                // LibraryFormat.formatCount. For example, primaryCount 120 and totalCount 480 fill
                // the first and second placeholders in that order.
                subtitleView.text = context.getString(
                    donut.subtitleRes,
                    LibraryFormat.formatCount(donut.primaryCount),
                    LibraryFormat.formatCount(donut.totalCount),
                )
                val donutView = b.messageView as MelodicDonutView
                // Only the progress goes through FloatMath.clamp with bounds 0 and 100. The center
                // label uses donut.percent as it stands.
                val progress = app.util.FloatMath.clamp(donut.percent, 0, 100)
                val centerLabel = "${donut.percent}%"
                val donutTitle = context.getString(donut.titleRes)
                donutView.progress = progress
                donutView.centerLabel = centerLabel
                donutView.title = donutTitle
                // The donut's three properties are all set first and invalidate is called once, so
                // the redraw uses the new values together.
                donutView.invalidate()
                LibraryCardBinder.applyCardStyle(root, b.titleView as FrameLayout, position)
                LibraryCardBinder.wireClick(root, item, holder.clickListener)
            }
            is FeatureCardViewHolder -> {
                val quality = item as LibraryStatItem.QualityBar
                val b = holder.binding
                val root = b.root as MaterialCardView
                val titleView = b.subtitleView as MaterialTextView
                val percentView = b.titleView as MaterialTextView
                val legendLossless = b.actionRow as MaterialTextView
                val legendLossy = b.confirmButton as MaterialTextView
                val context = root.context
                titleView.setTextColor(context.getTextColorPrimary())
                percentView.setTextColor(context.getAccentColor())
                // The percent text comes from losslessPercent, while the bar fraction below is
                // computed from the two counts.
                percentView.text = "${quality.losslessPercent}%"
                // The floor of 1 prevents division by zero. With 0 and 0 tracks the total becomes
                // 1 and the fraction is 0/1 = 0. With 300 lossless and 100 lossy tracks the
                // fraction is 300/400 = 0.75.
                val total = max(1, quality.losslessCount + quality.lossyCount)
                (b.inputContainer as MelodicDualBarView).setFractions(quality.losslessCount.toFloat() / total)
                legendLossless.setTextColor(context.getTextColorSecondary())
                legendLossy.setTextColor(context.getTextColorSecondary())
                legendLossless.text = context.getString(
                    R.string.stats_quality_lossless_subtitle,
                    LibraryFormat.formatCount(quality.losslessCount),
                )
                legendLossy.text = context.getString(
                    R.string.stats_quality_lossy_subtitle,
                    LibraryFormat.formatCount(quality.lossyCount),
                )
                LibraryCardBinder.applyCardStyle(root, b.listView as FrameLayout, position)
                LibraryCardBinder.wireClick(root, item, holder.clickListener)
            }
            is ListCardViewHolderAlt -> {
                val storage = item as LibraryStatItem.StorageBar
                val b = holder.binding
                val card = b.root as MaterialCardView
                val root = b.root as MaterialCardView
                val usedLabel = b.subtitleView as MaterialTextView
                val freeLabel = b.countView as MaterialTextView
                val context = card.context
                freeLabel.setTextColor(context.getTextColorPrimary())
                usedLabel.setTextColor(context.getAccentColor())
                // The used label shows the preformatted bytesLabel string. The bar on the next
                // lines takes fillFraction exactly as the item supplies it.
                usedLabel.text = storage.bytesLabel
                (b.actionButton as MaterialTextView).setTextColor(context.getTextColorSecondary())
                (b.barContainer as MelodicDualBarView).setFractions(storage.fillFraction)
                LibraryCardBinder.applyCardStyle(root, b.titleView as FrameLayout, position)
                LibraryCardBinder.wireClick(root, item, holder.clickListener)
            }
            is MaterialCardViewHolderAlt -> {
                val bars = item as LibraryStatItem.DecadeBars
                val b = holder.binding
                val root = b.root as MaterialCardView
                val titleView = b.cancelButton as MaterialTextView
                val legendView = b.confirmButton as MaterialTextView
                val context = root.context
                legendView.setTextColor(context.getTextColorPrimary())
                titleView.setTextColor(context.getTextColorSecondary())
                // A null or blank range label hides the title view. The text is still assigned so
                // a recycled holder drops its old label.
                titleView.isVisible = !bars.rangeLabel.isNullOrBlank()
                titleView.text = bars.rangeLabel
                (b.messageView as MelodicDecadeBarsView).setBuckets(bars.buckets)
                LibraryCardBinder.applyCardStyle(root, b.titleView as FrameLayout, position)
                LibraryCardBinder.wireClick(root, item, holder.clickListener)
            }
            is ListCardViewHolder -> {
                val cta = item as LibraryStatItem.NeverPlayedCta
                val b = holder.binding
                val root = b.root as MaterialCardView
                val subtitleView = b.subtitleView as MaterialTextView
                val trackCountView = b.countView as MaterialTextView
                val ctaButton = b.actionButton as MaterialButton
                val context = root.context
                (b.titleView as MaterialTextView).setTextColor(context.getTextColorPrimary())
                trackCountView.setTextColor(context.getAccentColor())
                subtitleView.setTextColor(context.getTextColorSecondary())
                // The count text is shown even when it is zero, and only the subtitle and button
                // react to hasTracks.
                trackCountView.text = LibraryFormat.formatCount(cta.count)
                // With a count of 0 the card shows the all-explored subtitle and hides the button.
                // Any positive count shows the call-to-action subtitle and a live button.
                val hasTracks = cta.count > 0
                subtitleView.setText(
                    if (hasTracks) R.string.stats_never_played_cta_subtitle
                    else R.string.stats_all_explored,
                )
                ctaButton.isVisible = hasTracks
                if (hasTracks) {
                    app.util.FloatMath.enableButton(ctaButton)
                    // A new ActionClickListener carrying this adapter and the current cta item is
                    // set on each bind, so the click always refers to the item now shown.
                    ctaButton.setOnClickListener(ActionClickListener(this@LibraryStatsAdapter, 19, cta))
                } else {
                    // Clearing the listener keeps a hidden button from still holding a handler
                    // from a previous item with tracks.
                    ctaButton.setOnClickListener(null)
                }
                LibraryCardBinder.applyCardStyle(root, b.barContainer as FrameLayout, position)
                LibraryCardBinder.wireClick(root, item, holder.clickListener)
            }
            is PlainCardViewHolderAlt -> {
                val spotlight = item as LibraryStatItem.TopSpotlight
                val b = holder.binding
                val root = b.root
                val coverImage = b.icon
                val subtitleView = b.subtitle
                val titleView = b.valueView
                val labelView = b.label
                val context = root.context
                labelView.setText(spotlight.labelRes)
                labelView.setTextColor(context.getTextColorSecondary())
                titleView.text = spotlight.title
                titleView.setTextColor(context.getTextColorPrimary())
                subtitleView.text = spotlight.subtitle
                subtitleView.setTextColor(context.getAccentColor())
                // Glide.with(coverImage) ties the request to the view's lifecycle. Loading into
                // the same ImageView replaces any earlier request for that view, which keeps a
                // recycled card from showing an older cover. GlideLoader builds both the model and
                // the options from coverSong.
                val request = Glide.with(coverImage).load(GlideLoader.coverModel(spotlight.coverSong))
                GlideLoader.applyCoverOptions(request, spotlight.coverSong).into(coverImage)
                LibraryCardBinder.applyCardStyle(root, b.frame, position)
                LibraryCardBinder.wireClick(root, item, holder.clickListener)
            }
        }
    }
}
