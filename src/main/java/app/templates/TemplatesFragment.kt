/*
 * Builds and shows the QR template picker. TemplateLoadTask is an AsyncTask: onPreExecute detaches
 * the host's options list and shows the progress bar. doInBackground makes every QrBatch through
 * the shared TemplateFactory, including blocking Glide GIF decodes, and publishes the list to
 * ItemStore.items. onPostExecute then fills a three-column grid with group 0 and puts the options
 * adapter back, and filterTemplates later switches the grid to another group. onCreateView must
 * have set binding before onViewCreated starts the task, and ItemStore.items is state that both
 * constructors and every filter read.
 */
package app.templates

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.binding.LoadingListBinding
import app.customize.adapter.TemplateAdapter
import app.qrcode.ColorFilter
import app.qrcode.QrBatch
import app.theme.ItemStore
import com.brinotix.qr.code.reader.scanner.barcode.R
import com.brinotix.qr.code.reader.scanner.barcode.activity.CustomizeActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.bumptech.glide.load.resource.gif.GifDrawable

/**
 * Grid of QR templates. A background task builds every template into ItemStore.items, then the
 * grid shows those whose category equals the selected index, the key that filterTemplates
 * matches on.
 */
class TemplatesFragment : Fragment {
    /**
     * Set in onCreateView and read with !! afterwards, so it is null only before the view exists.
     */
    var binding: LoadingListBinding? = null
    /**
     * A val, so one list object lives as long as the fragment. filterTemplates clears and refills
     * it in place, and each new adapter receives this same list.
     */
    val templates: ArrayList<QrBatch> = ArrayList()
    var adapter: TemplateAdapter? = null
    @JvmField
    var itemListener: app.callbacks.Marker? = null
    /**
     * Null for an instance the system recreated with the no-argument constructor. The code then
     * falls back to getActivity().
     */
    var customizeActivity: CustomizeActivity? = null
    /**
     * Kept so that onDestroyView can cancel it.
     */
    var loadTask: TemplateLoadTask? = null

    /**
     * Lets the system recreate the fragment. It leaves customizeActivity null and templates empty.
     */
    constructor()

    /**
     * Seeds the list with group 0 from whatever ItemStore already holds; the load task replaces it
     * once it finishes.
     */
    constructor(activity: CustomizeActivity) {
        this.customizeActivity = activity

        templates.clear()
        for (x in ItemStore.items.indices) {
            if (ItemStore.items[x].category == 0) {
                templates.add(ItemStore.items[x])
            }
        }
    }


    /**
     * Makes QrBatch entries for the grid. Both methods set the same QR size, foreground, content,
     * category and loop flag, and differ in where the picture comes from.
     */
    class TemplateFactory {
        /**
         * A still template: the drawable is decoded, scaled and used as the background, and the QR
         * is centred on it plus the offsets.
         */
        fun createBitmapTemplate(
            qrWidth: Int,
            qrHeight: Int,
            drawableResId: Int,
            offsetX: Int,
            offsetY: Int,
            fgColor: Int,
            context: Context,
            category: Int,
            loopForever: Boolean
        ): QrBatch {
            val qrBatch = QrBatch()
            qrBatch.qrHeight = qrHeight
            qrBatch.qrWidth = qrWidth

            // Every background is scaled to 400x400 without keeping its aspect ratio, so all
            // offsets below are relative to a 400 pixel square.
            val scaledBitmap = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(
                    context.resources,
                    drawableResId
                ), 400, 400, false
            )

            qrBatch.backgroundImage = scaledBitmap
            // Centres the QR on the background, then shifts it by the given offset. Example:
            // qrWidth 220 and offsetY 0x19 (25) give offsetX (400-220)/2 = 90 and offsetY
            // (400-220)/2+25 = 115.
            qrBatch.offsetX = (qrBatch.backgroundImage.width - qrBatch.qrWidth) / 2 + offsetX
            qrBatch.offsetY = (qrBatch.backgroundImage.height - qrBatch.qrHeight) / 2 + offsetY
            // The template is the QrBatch's own object, changed in place. content takes
            // CustomizeActivity.qrContent as it is at build time, so a later reassignment of
            // qrContent does not reach templates already built.
            val template = qrBatch.template
            template.foreground =
                ColorFilter(fgColor)
            template.content = CustomizeActivity.qrContent
            qrBatch.category = category
            qrBatch.loopForever = loopForever
            Log.e("CheckTemplatesState", "Logos template added::" + fgColor)


            return qrBatch
        }

        /**
         * An animated template: the GIF is decoded at 400x400, split into frames, and the QR is
         * centred on the first frame. pending is set true here, and nothing in this method resets
         * it.
         */
        fun createGifTemplate(
            qrWidth: Int,
            qrHeight: Int,
            drawableResId: Int,
            offsetX: Int,
            offsetY: Int,
            fgColor: Int,
            context: Context,
            category: Int,
            loopForever: Boolean
        ): QrBatch {
            val qrBatch = QrBatch()
            qrBatch.qrHeight = qrHeight
            qrBatch.qrWidth = qrWidth
            qrBatch.pending = true
            val template = qrBatch.template
            template.foreground =
                ColorFilter(fgColor)
            template.content = CustomizeActivity.qrContent
            qrBatch.category = category
            qrBatch.loopForever = loopForever
            val frames = ArrayList<Bitmap>()
            try {
                // get() blocks until Glide has decoded the GIF, so this must run off the main
                // thread; here it is only called from doInBackground.
                val gifDrawable: GifDrawable = Glide.with(context).asGif().load(drawableResId)
                    .into(400, 400)
                    .get()
                try {
                    // Glide keeps the GIF decoder private, so it is read via reflection to extract every frame
                    val state = gifDrawable.constantState
                    val frameLoaderFieldName = "frameLoader"
                    // The names "frameLoader" and "gifDecoder" must match Glide's private fields
                    // exactly; if they differ, getDeclaredField throws, the catch below logs it,
                    // and the batch is returned with no frames and zero offsets.
                    val frameLoaderField = state!!.javaClass
                        .getDeclaredField(frameLoaderFieldName)
                    frameLoaderField.isAccessible = true
                    val frameLoader = frameLoaderField[state]
                    val decoderFieldName = "gifDecoder"
                    val decoderField = frameLoader!!.javaClass
                        .getDeclaredField(decoderFieldName)
                    decoderField.isAccessible = true
                    // If the decoder is not a StandardGifDecoder, the cast throws
                    // ClassCastException, which the inner catch also handles.
                    val gifDecoder = decoderField[frameLoader] as StandardGifDecoder
                    // Each pass calls advance() before nextFrame, so the first read lands on frame
                    // 0 and every frame is collected once, in order.
                    for (i in 0 until gifDecoder.getFrameCount()) {
                        gifDecoder.advance()
                        val bitmap = gifDecoder.nextFrame
                        // nextFrame can return null. The !! then throws, which ends the loop
                        // before qrBatch.frames is assigned.
                        frames.add(bitmap!!)
                    }
                    Log.e("CheckTemplatesState", "Logos gifTemplate added::" + frames.size)
                    qrBatch.frames = frames
                    // Offsets come from the first frame's size. Example: a 400 wide frame with
                    // qrWidth 280 gives (400-280)/2 = 60.
                    qrBatch.offsetX = (frames[0].width - qrBatch.qrWidth) / 2 + offsetX
                    qrBatch.offsetY = (qrBatch.frames[0].height - qrBatch.qrHeight) / 2 + offsetY
                } catch (e: java.lang.Exception) {
                    // The two log messages tell the stages apart: decode3 is the reflection step,
                    // decode2 the Glide load.
                    Log.e("Info","Error in gif decode3")
                    e.printStackTrace()
                }
            } catch (e: java.lang.Exception) {
                Log.e("Info","Error in gif decode2")
                e.printStackTrace()
            }
            return qrBatch
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The holder carries this fragment to onPostExecute, which casts it back to
        // TemplatesFragment.
        val callback = TemplatesFragmentHolder(this@TemplatesFragment)
        // Prefers the activity given to the constructor; an instance made with the no-arg
        // constructor falls back to the host activity.
        val host = if (customizeActivity != null) customizeActivity!! else getActivity() as CustomizeActivity?
        loadTask = TemplateLoadTask(callback, host!!, binding!!.progress)
        // execute() uses AsyncTask's serial executor, so this task waits behind any AsyncTask
        // already started the same way in the app.
        loadTask!!.execute()
    }


    /**
     * Rebuilds the grid for one group: every ItemStore entry whose category equals index, in store
     * order, behind a new adapter. Example: after either load, index 3 gives gif1 then gif9. An
     * index that no entry has leaves the grid empty.
     */
    fun filterTemplates(index: Int) {
        templates.clear()
        for (x in ItemStore.items.indices) {
            if (ItemStore.items[x].category == index) {
                templates.add(ItemStore.items[x])
            }
        }
        // requireContext throws if the fragment is not attached.
        adapter = TemplateAdapter(
            requireContext(),
            templates,
            itemListener
        )
        binding!!.list.adapter = adapter
    }


    /**
     * Binds views by hand; if either the progress bar or the recycler is absent, it throws with
     * the missing view's resource name.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_templates, container, false)
        // id follows the lookup, so the error below names the first view that is missing.
        var id = R.id.progress_bar
        val progressBar = view.findViewById<ProgressBar>(id)
        if (progressBar != null) {
            id = R.id.templates_recycler
            val templatesRecycler = view.findViewById<RecyclerView>(id)
            if (templatesRecycler != null) {
                binding = LoadingListBinding(
                    view as FrameLayout,
                    progressBar, templatesRecycler
                )
                return binding!!.root
            }
        }
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    /**
     * Declared inner, so it reaches the fragment's binding, adapter and customizeActivity
     * directly, and keeps the fragment referenced until it finishes.
     */
    inner class TemplateLoadTask(
        val callback: TemplatesFragmentHolder,
        val context: Context,
        val progressBar: ProgressBar
    ) :
        AsyncTask<Void?, Void?, ArrayList<QrBatch>>() {
        /**
         * The options list is detached while loading; onPostExecute puts its adapter back.
         */
        protected override fun onPreExecute() {
            // Same fallback as in onViewCreated. The host must by now be a CustomizeActivity with
            // its binding in place.
            val host = if (customizeActivity != null) customizeActivity else getActivity() as CustomizeActivity?
            host!!.binding.optionsRecycler.adapter = null
            progressBar.visibility = View.VISIBLE
        }

        /**
         * Builds every template in display order. The fourth-from-last argument, category, sets
         * the group each template appears under, and alternateTemplates selects different sizes
         * and offsets and leaves out several GIFs.
         */
        protected override fun doInBackground(vararg objects: Void?): ArrayList<QrBatch> {
            // Filled in a local list and published only at the end, so ItemStore.items never holds
            // a partly built list from this task.
            val localTemplate: ArrayList<QrBatch> = ArrayList()
            var width: Int
            var height: Int
            var offsetY: Int
            // The alternate set leaves out template1 and puts template2's QR lower. Its y is
            // (400-220)/2+90 = 180, against (400-220)/2+35 = 125 in the default set.
            if (CustomizeActivity.alternateTemplates) {
                localTemplate.add(
                    factory.createBitmapTemplate(
                        220,
                        220,
                        R.drawable.template2,
                        0,
                        90,
                        Color.BLACK,
                        context,
                        2,
                        false
                    )
                )
                // Alternate template3: a 250x210 QR at offsetX (400-250)/2 = 75 and offsetY
                // (400-210)/2+10 = 105.
                localTemplate.add(
                    factory.createBitmapTemplate(
                        250,
                        210,
                        R.drawable.template3,
                        0,
                        0x0A,
                        Color.BLACK,
                        context,
                        1,
                        false
                    )
                )
                localTemplate.add(
                    factory.createBitmapTemplate(
                        260,
                        220,
                        R.drawable.template4,
                        0,
                        0x37,
                        Color.BLACK,
                        context,
                        1,
                        false
                    )
                )
                // width, height and offsetY hold the size and vertical offset of template5 for whichever branch
                // ran.
                width = 260
                height = 230
                offsetY = 0x3C
            } else {
                localTemplate.add(
                    factory.createBitmapTemplate(
                        220,
                        220,
                        R.drawable.template1,
                        0,
                        0x19,
                        Color.WHITE,
                        context,
                        0,
                        false
                    )
                )
                localTemplate.add(
                    factory.createBitmapTemplate(
                        220,
                        220,
                        R.drawable.template2,
                        0,
                        0x23,
                        Color.BLACK,
                        context,
                        2,
                        false
                    )
                )
                // A negative offset moves the QR up: (400-280)/2-40 = 20.
                localTemplate.add(
                    factory.createBitmapTemplate(
                        280,
                        280,
                        R.drawable.template3,
                        0,
                        -0x28,
                        Color.BLACK,
                        context,
                        1,
                        false
                    )
                )
                localTemplate.add(
                    factory.createBitmapTemplate(
                        280,
                        280,
                        R.drawable.template4,
                        0,
                        0,
                        Color.BLACK,
                        context,
                        1,
                        false
                    )
                )
                width = 280
                height = 280
                offsetY = 0
            }
            // template5 takes whichever branch's values ran. Example: with alternates, 260x230 at
            // offsetY 60 gives offsetX 70 and offsetY (400-230)/2+60 = 145.
            localTemplate.add(
                factory.createBitmapTemplate(
                    width,
                    height,
                    R.drawable.template5,
                    0,
                    offsetY,
                    Color.BLACK,
                    context,
                    0,
                    false
                )
            )

            // Every GIF template uses a 280x280 QR with no offset, so on a 400-pixel frame the QR
            // sits at (60, 60).
            localTemplate.add(
                factory.createGifTemplate(
                    280,
                    280,
                    R.drawable.gif1,
                    0,
                    0,
                    Color.BLACK,
                    context,
                    3,
                    false
                )
            )
            // Separate checks keep each GIF's place in the order. The alternate set keeps only
            // gif1, gif4, gif9 and gif11.
            if (!CustomizeActivity.alternateTemplates) {
                localTemplate.add(
                    factory.createGifTemplate(
                        280,
                        280,
                        R.drawable.gif2,
                        0,
                        0,
                        Color.BLACK,
                        context,
                        0,
                        true
                    )
                )
            }
            if (!CustomizeActivity.alternateTemplates) {
                localTemplate.add(
                    factory.createGifTemplate(
                        280, 280, R.drawable.gif3, 0, 0, Color.BLACK, context, 1, true
                    )
                )
            }
            localTemplate.add(
                factory.createGifTemplate(
                    280, 280, R.drawable.gif4, 0, 0, Color.BLACK, context, 2, true
                )
            )
            if (!CustomizeActivity.alternateTemplates) {
                localTemplate.add(
                    factory.createGifTemplate(
                        280, 280, R.drawable.gif5, 0, 0, Color.BLACK, context, 0, true
                    )
                )
            }
            if (!CustomizeActivity.alternateTemplates) {
                localTemplate.add(
                    factory.createGifTemplate(
                        280, 280, R.drawable.gif7, 0, 0, Color.WHITE, context, 0, true
                    )
                )
            }
            if (!CustomizeActivity.alternateTemplates) {
                localTemplate.add(
                    factory.createGifTemplate(
                        280, 280, R.drawable.gif8, 0, 0, Color.BLACK, context, 2, false
                    )
                )
            }
            localTemplate.add(
                factory.createGifTemplate(
                    280,
                    280,
                    R.drawable.gif9,
                    0,
                    0,
                    Color.BLACK,
                    context,
                    3,
                    false
                )
            )

            // gif11's QR is white in the default set and black in the alternate one.
            var gifColor = Color.BLACK
            if (CustomizeActivity.alternateTemplates) {
                gifColor = Color.BLACK
            }else{
                gifColor = Color.WHITE

            }
            localTemplate.add(
                factory.createGifTemplate(
                    280,
                    280,
                    R.drawable.gif11,
                    0,
                    0,
                    gifColor,
                    context,
                    0,
                    false
                )
            )

            // Published here so that filterTemplates, called from onPostExecute, already sees the
            // new list.
            ItemStore.items = localTemplate
            return localTemplate
        }

        /**
         * Shows group 0 first, in a three-column grid, then restores the options adapter that
         * onPreExecute removed.
         */
        protected override fun onPostExecute(localTemplate: ArrayList<QrBatch>) {
            // The callback's fragment is this same fragment; the cast throws if the holder carries
            // another type.
            val fragment = callback.fragment as TemplatesFragment
            fragment.templates.clear()
            // filterTemplates(0) reads ItemStore.items, already set in doInBackground, and builds
            // one adapter. The lines below then set a new adapter over the same list.
            fragment.filterTemplates(0)
            ItemStore.items = localTemplate
            progressBar.visibility = View.GONE
            // Three columns for templates, against five for logos.
            binding!!.list.layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = TemplateAdapter(
                requireContext(),
                templates,
                itemListener
            )
            binding!!.list.adapter = adapter
            val host = if (customizeActivity != null) customizeActivity else getActivity() as CustomizeActivity?
            host!!.binding.optionsRecycler.adapter = host.optionsAdapter
        }
    }

    /**
     * Cancelling stops AsyncTask from calling onPostExecute, which would otherwise touch the
     * binding after the view is gone.
     */
    override fun onDestroyView() {
        // Null when the view is destroyed before onViewCreated has run.
        if (loadTask != null) {
            // true also interrupts the worker thread. That can end a blocking Glide get() with an
            // exception, which createGifTemplate catches.
            loadTask!!.cancel(true)
        }
        super.onDestroyView()
    }


    companion object {
        /**
         * One factory is shared by every instance; it keeps no state between calls.
         */
        val factory = TemplateFactory()
    }
}
