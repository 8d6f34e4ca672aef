/*
 * Shows one news item fetched by id and lets the user share a screenshot of it. newInstance stores
 * the id string in the arguments, onViewCreated parses it and fetchDataById runs the request on an
 * IO coroutine, then writes the first item's title, content and image into the views on the main
 * thread. The share button briefly swaps the content for a shortened version and renders the whole
 * fragment view into a bitmap. The bitmap is then written to the cache as a PNG and sent with a
 * deep link through a chooser, after which the text is restored.
 */
package com.sr.JspPtp

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

class NewsFragmentById : Fragment() {
    private lateinit var titleTextView: TextView
    private lateinit var contentTextView: TextView
    private lateinit var imageView: ImageView

    companion object {
        /**
         * Key that newInstance writes and onViewCreated reads, so both must use this same
         * constant.
         */
        private const val ARG_NEWS_ID = "newsId"

        /**
         * The id travels as a String in the arguments bundle and is only read back in
         * onViewCreated.
         */
        fun newInstance(newsId: String): NewsFragmentById {
            val fragment = NewsFragmentById()
            val args = Bundle()
            args.putString(ARG_NEWS_ID, newsId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_news_fragmentby_id, container, false)
    }
    @SuppressLint("MissingInflatedId")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleTextView = view.findViewById(R.id.titleTextView)
        contentTextView = view.findViewById(R.id.contentTextView)
        imageView = view.findViewById(R.id.imageView)

        // With no id argument no fetch runs and the views keep their layout defaults; otherwise
        // the string is parsed to Int for the query parameter.
        val newsId = arguments?.getString(ARG_NEWS_ID)
        if (newsId != null) {
            fetchDataById(newsId.toInt())
        }

        val shareButton = view.findViewById<Button>(R.id.shareButton)
        val additionalTextView = view.findViewById<TextView>(R.id.additionalTextView)

        // The order matters. Hiding the button, showing the extra text and shortening the content
        // all happen before the synchronous capture, so the bitmap shows that state and not what
        // the user normally sees.
        shareButton.setOnClickListener {
            // Hide the share button
            shareButton.visibility = View.GONE

            // Show the additionalTextView before sharing
            additionalTextView.visibility = View.VISIBLE

            val newsContent = contentTextView.text.toString()
            contentTextView.text = formatText(newsContent)
            // Captures the fragment's root view, so the additionalTextView made visible above is
            // part of the image.
            val bitmap = getBitmapFromView(view)

            // Show the share button again
            shareButton.visibility = View.VISIBLE

            if (bitmap != null) {
                // The deep link carries the same id string that was used for the fetch.
                val deepLink = generateDeepLink(newsId)
                shareBitmap(bitmap, requireContext(), deepLink, titleTextView.text.toString())
            } else {
                Toast.makeText(requireContext(), "Bitmap is null", Toast.LENGTH_SHORT).show()
            }

            // Set back the original text
            contentTextView.text = newsContent
        }
    }

    /**
     * Collapses every whitespace run to one space, keeps at most the first 60 words and appends a
     * fixed trailer line after a newline. For example, a 75-word text becomes its first 60 words
     * plus the trailer, and "  a \n b " becomes "a b" plus the trailer.
     */
    private fun formatText(content: String): String {
        // Trim the content

        val trimmedText = content.trim()

        // Create a new StringBuilder to store the formatted content
        val formattedContent = StringBuilder(trimmedText.replace("\\s+".toRegex(), " "))

        // Add a condition to check if the words count exceeds 60
        val words = formattedContent.toString().split(" ")
        // Empty content splits into one empty word, so the result is just a newline and the
        // trailer.
        if (words.size > 60) {
            // If the words count exceeds 60, trim the content accordingly
            formattedContent.setLength(0)
            formattedContent.append(words.subList(0, 60).joinToString(" "))
        }

        // Add the additional text below the content
        formattedContent.append("\n"+"ఈ  వార్త యొక్క  పూర్తి సారాంశాన్ని   JspPtp   యాప్  లో చదవండి  .")
        return formattedContent.toString()
    }

    private fun generateDeepLink(newsItemId: String?): String {
        // Generate a deep link with the given newsItemId
        val baseUri = "https://newsportal.example/id"
        // An id of "42" yields the base followed by "?id=42".
        return "$baseUri?id=$newsItemId"
    }

    /**
     * The server value is joined as server + "api/" for the base URL and server + "images/" + img
     * for images. It therefore needs a trailing slash for both paths to resolve as intended.
     */
    private fun fetchDataById(newsId: Int) {
        // The setting newsportal.url points the app at another news server.
        val server = System.getProperty("newsportal.url", "https://newsportal.example/")
        val retrofit = Retrofit.Builder()
            .baseUrl(server + "api/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val apiService = retrofit.create(ApiService::class.java)

        // The blocking execute call runs on the IO dispatcher, and all view updates switch to
        // Main.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val call = apiService.getNewsById(newsId)
                val response = call.execute()
                withContext(Dispatchers.Main) {
                    if (response.isSuccessful) {
                        // The endpoint returns a list and only element 0 is shown; a null body
                        // changes nothing and logs nothing.
                        val newsItems = response.body()
                        if (newsItems != null) {
                            if (newsItems.isEmpty()) {
                                Log.e("API_CALL_ERROR", "API response array is empty")
                            } else {
                                val newsItem = newsItems[0]
                                titleTextView.text = newsItem.title

                                contentTextView.text = newsItem.content
                                // With img "a.png" this loads server + "images/a.png".
                                val imageUrl = server + "images/" + newsItem.img
                                Glide.with(requireContext())
                                    .load(imageUrl)
                                    .into(imageView)
                            }
                        }
                    } else {
                        Log.e("API_CALL_ERROR", "API call failed with status code: ${response.code()}")
                    }
                }
            } catch (e: Exception) {
                // Network and Gson parse failures end here, are logged and leave the views
                // unchanged.
                Log.e("API_CALL_ERROR", "Error during API call", e)
            }
        }
    }
    /**
     * Sends an ACTION_SEND intent with the PNG as EXTRA_STREAM and, as EXTRA_TEXT, the title
     * followed by a trailer and the deep link. The additionalTextView is toggled here after the
     * bitmap already exists and is left GONE on return.
     */
    private fun shareBitmap(bitmap: Bitmap, context: Context, deepLink: String, title: String) {
        try {
            // Find the additionalTextView in the fragment's view hierarchy
            val additionalTextView = view?.findViewById<TextView>(R.id.additionalTextView)
            Log.d("ShareBitmap", "additionalTextView: $additionalTextView")

            // Show the additionalTextView before sharing
            additionalTextView?.visibility = View.VISIBLE
            Log.d("ShareBitmap", "Visibility: ${additionalTextView?.visibility}")

            // Proceed with sharing the bitmap
            val uri = getImageUri(context, bitmap)
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/*"
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)

            val shareText = " $title"+"\n\nఈ వార్త యొక్క పూర్తి సారాంశాన్ని JspPtp యాప్ లో చదవండి: $deepLink"
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)

            // Failures from writing the file or resolving the FileProvider URI are caught below
            // and reported with a toast.
            context.startActivity(Intent.createChooser(shareIntent, "Share via"))

            // Hide the additionalTextView after sharing
            additionalTextView?.visibility = View.GONE
            Log.d("ShareBitmap", "Visibility after sharing: ${additionalTextView?.visibility}")
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "Error sharing bitmap", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Measures at the current width with an unspecified height, so content taller than the screen
     * is still captured, then lays out and draws at that size. The view must already have a
     * non-zero width, since createBitmap rejects a zero dimension.
     */
    private fun getBitmapFromView(view: View): Bitmap {
        // Ensure that all child views are measured and laid out
        view.measure(
            View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        // Create a Bitmap from the view
        val bitmap = Bitmap.createBitmap(
            view.width,
            view.measuredHeight, // Use measuredHeight to include all child views
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        view.layout(0, 0, view.width, view.measuredHeight)
        view.draw(canvas)
        return bitmap
    }

    /**
     * Overwrites the same cacheDir/images/image.png on every share. The authority packageName +
     * ".provider" must match a FileProvider declared in the manifest whose paths cover that
     * directory.
     */
    private fun getImageUri(context: Context, image: Bitmap): Uri {
        val cachePath = File(context.cacheDir, "images")
        cachePath.mkdirs()  // Creates the directory if it doesn't exist
        val file = File(cachePath, "image.png")
        val fileOutputStream = FileOutputStream(file)
        image.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
        fileOutputStream.flush()
        fileOutputStream.close()

        // Use FileProvider to get a content URI
        return FileProvider.getUriForFile(context, context.packageName + ".provider", file)
    }
    /**
     * Relative to the "api/" base URL this issues GET news/GetByid?id=N and expects a JSON array
     * that Gson maps to NewsItem objects.
     */
    interface ApiService {
        @GET("news/GetByid")
        fun getNewsById(@Query("id") newsId: Int): Call<List<NewsItem>>
    }

}
