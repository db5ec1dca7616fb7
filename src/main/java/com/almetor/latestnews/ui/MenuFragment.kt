/*
 * Builds the news menu screen, in which each category row stores a category key in
 * SharedPreference, sends a local broadcast with action "type" and then recolors the icons so that
 * only the chosen one is highlighted. background() reads the same stored key that the row clicks
 * write, so each click writes the key first and recolors last. Google sign-in starts from the
 * sign-in button through startActivityForResult, and the result returns in onActivityResult.
 * handleSignInResult then saves the account's id, name and email, and updateUI hides the button. A
 * one-time guide from FancyShowCase runs when the isGuideShown flag is true, and the flag is
 * cleared afterwards.
 */
package com.almetor.latestnews.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.LocalBroadcastManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.SignInButton
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.almetor.latestnews.R
import com.almetor.latestnews.util.SharedPreference
import com.almetor.latestnews.util.Util

import me.toptas.fancyshowcase.FancyShowCaseQueue
import me.toptas.fancyshowcase.FancyShowCaseView

/**
 * support-fragment 28.0.0 has no requireView(): the fragment's view, which must exist.
 */
private fun Fragment.requireView(): View = view ?: throw IllegalStateException("Fragment $this has no view")

/**
 * Holds no state across instances, because every field is set up again in onViewCreated.
 */
class MenuFragment : Fragment() {

    // Set at the start of onViewCreated, and every later member relies on it, including
    // background() from onResume, which runs after onViewCreated.
    lateinit var sharedPreference: SharedPreference
    // Assigned near the end of onViewCreated, and signIn is reachable only through the button
    // click wired up right after that assignment.
    lateinit var mGoogleSignInClient: GoogleSignInClient
    // Request code 100 ties startActivityForResult in signIn to the check in onActivityResult,
    // which ignores results with any other code.
    val RC_SIGN_IN = 100
    lateinit var localBroadcastManager: LocalBroadcastManager
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_menu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedPreference=SharedPreference(context)
        // The guide runs while the flag is true, and setting it to false afterwards means it
        // appears only on the first view creation.
        if(sharedPreference.isGuideShown){
            showCase()
            sharedPreference.setGuideShown(false)
        }
        // The button stays visible until handleSignInResult stores an email, and an email stored
        // earlier keeps it hidden on later launches.
        if(sharedPreference.emailId == ""){
            view.findViewById<SignInButton>(R.id.sign_in_button).visibility= View.VISIBLE
        }
        else{
            view.findViewById<SignInButton>(R.id.sign_in_button).visibility= View.GONE
        }
        // context!! throws if the fragment is detached, but onViewCreated runs only while it is
        // attached.
        localBroadcastManager = LocalBroadcastManager.getInstance(context!!)
        // Every category row follows the same three steps: store the key, broadcast "type",
        // recolor. The key must be stored before background() runs, or the old row stays
        // highlighted.
        view.findViewById<LinearLayout>(R.id.llBussiness).setOnClickListener {
                sharedPreference.setTYPES("business")
            localBroadcastManager.sendBroadcast(Intent("type"))
                background()
            }

        view.findViewById<LinearLayout>(R.id.llEntertainment).setOnClickListener {
            sharedPreference.setTYPES("entertainment")

            localBroadcastManager.sendBroadcast(Intent("type"))
              background()
        }
        view.findViewById<LinearLayout>(R.id.llHealth).setOnClickListener {

            sharedPreference.setTYPES("health")

            localBroadcastManager.sendBroadcast(Intent("type"))
           background()
        }
        view.findViewById<LinearLayout>(R.id.llScience).setOnClickListener {

            sharedPreference.setTYPES("science")

            localBroadcastManager.sendBroadcast(Intent("type"))
            background()
        }
        view.findViewById<LinearLayout>(R.id.llSport).setOnClickListener {
            sharedPreference.setTYPES("sport")

            localBroadcastManager.sendBroadcast(Intent("type"))
           background()
        }
        view.findViewById<LinearLayout>(R.id.llGeneral).setOnClickListener {

            // The General row stores "topheading", not "general", and background() highlights
            // ivGeneral only for this exact key.
            sharedPreference.setTYPES("topheading")

            localBroadcastManager.sendBroadcast(Intent("type"))
            background()
        }
        view.findViewById<LinearLayout>(R.id.llMostLiked).setOnClickListener {

            // Keys are case-sensitive and must match the when branches in background() exactly, so
            // "MostLike" with a capital M is needed.
            sharedPreference.setTYPES("MostLike")

            localBroadcastManager.sendBroadcast(Intent("type"))
            background()
        }
        view.findViewById<LinearLayout>(R.id.llMostShared).setOnClickListener {

            sharedPreference.setTYPES("MostShare")

            localBroadcastManager.sendBroadcast(Intent("type"))
            background()

        }
        view.findViewById<LinearLayout>(R.id.llMyBookMarked).setOnClickListener {

            sharedPreference.setTYPES("BookMark")

            localBroadcastManager.sendBroadcast(Intent("type"))
            background()
        }
        // About and Settings only open activities, and they neither change the stored key nor send
        // a broadcast.
        view.findViewById<LinearLayout>(R.id.llaboutUs).setOnClickListener {
            this.startActivity(Intent(activity, AboutUsActivity::class.java))
        }
        view.findViewById<LinearLayout>(R.id.llSetting).setOnClickListener {
            this.startActivity(Intent(activity, SettingActivity::class.java))
        }

        view.findViewById<LinearLayout>(R.id.llShareApp).setOnClickListener {
            try {
                val i = Intent(Intent.ACTION_SEND)
                i.type = "text/plain"
                i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                // The share text is the app's string resource followed directly by a store link
                // built from the package name, with no separator added.
                var sAux = getString(R.string.kk_news_app_is_useful_app_to_get_latest_news_every_hour_we_try_to_get_news_from_different_leading_news_agency_of_inida_and_world_to_stay_updated_with_world_stay_with_us)
                sAux =
                    sAux + "https://play.google.com/store/apps/details?id=" + context?.packageName
                i.putExtra(Intent.EXTRA_TEXT, sAux)
                // Any exception thrown while building or launching the chooser is swallowed, so a
                // failure leaves the screen unchanged.
                startActivity(Intent.createChooser(i, "--choose one--"))
            } catch (e: Exception) {
            }
        }

        // requestEmail is needed because handleSignInResult stores account.email, and that email
        // later decides whether the button is shown.
        val gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
        mGoogleSignInClient = GoogleSignIn.getClient(context!!, gso)
        // requireView() cannot fail here, since onViewCreated runs after the view exists.
        requireView().findViewById<SignInButton>(R.id.sign_in_button).setSize(SignInButton.SIZE_STANDARD);
        requireView().findViewById<SignInButton>(R.id.sign_in_button).setOnClickListener { signIn() }
    }

    // Runs only after a successful sign-in. Hiding the button keeps the screen consistent with the
    // check in onViewCreated, which hides it once an email is stored.
    fun updateUI() {
        Util.createJob(context,false)
        requireView().findViewById<SignInButton>(R.id.sign_in_button).visibility = View.GONE

    }
    private fun signIn() {
        // The Google sign-in screen is returned as an intent, so its outcome arrives through
        // onActivityResult with RC_SIGN_IN.
        val signInIntent = mGoogleSignInClient.getSignInIntent()
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }
    // getResult throws ApiException when sign-in failed. In that case none of the three values is
    // saved and updateUI is not called.
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)

            // Signed in successfully, show authenticated UI.
            sharedPreference.setUserId(account.id)
            sharedPreference.setUserName(account.displayName)
            sharedPreference.setEmailId(account.email)
            updateUI()

        } catch (e: ApiException) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Log.w("MAinActivty", "signInResult:failed code=" + e.statusCode)
            // On failure the sign-in button stays, so the user can try again.

        }

    }
    // Recoloring on every resume keeps the highlight in step with the stored key whenever the
    // fragment comes back to the foreground.
    override fun onResume() {
        super.onResume()
        background()
    }
    // Works in two passes: all nine icons first get the normal color, then the icon matching the
    // stored key gets the selected color. For example, with "sport" eight icons stay normal and
    // ivSport is highlighted. With null or an unknown key, none is highlighted.
    fun background(){
        requireView().findViewById<ImageView>(R.id.ivMostShared).setBackgroundColor(
            Util.fetchBackGroundColor(
                context
            )
        )
        requireView().findViewById<ImageView>(R.id.ivMyBookMarked).setBackgroundColor(
            Util.fetchBackGroundColor(
                context
            )
        )
        requireView().findViewById<ImageView>(R.id.ivMostLiked).setBackgroundColor(
            Util.fetchBackGroundColor(
                context
            )
        )
        requireView().findViewById<ImageView>(R.id.ivBusiness).setBackgroundColor(
            Util.fetchBackGroundColor(
                context
            )
        )
        requireView().findViewById<ImageView>(R.id.ivSport).setBackgroundColor(
            Util.fetchBackGroundColor(
                context
            )
        )
        requireView().findViewById<ImageView>(R.id.ivEntertainment).setBackgroundColor(
            Util.fetchBackGroundColor(
                context
            )
        )
        requireView().findViewById<ImageView>(R.id.ivHealth).setBackgroundColor(
            Util.fetchBackGroundColor(
                context
            )
        )
        requireView().findViewById<ImageView>(R.id.ivScience).setBackgroundColor(
            Util.fetchBackGroundColor(
                context
            )
        )
        requireView().findViewById<ImageView>(R.id.ivGeneral).setBackgroundColor(
            Util.fetchBackGroundColor(
                context
            )
        )

        // The when has no else branch, so any key outside the nine listed leaves every icon in the
        // normal color.
        val types: String? = sharedPreference.types
        if (types != null) {
            when (types) {
                "topheading" -> requireView().findViewById<ImageView>(R.id.ivGeneral).setBackgroundColor(
                    Util.fetchBackGroundSelectedColor(context)
                )
                "business" -> requireView().findViewById<ImageView>(R.id.ivBusiness).setBackgroundColor(
                    Util.fetchBackGroundSelectedColor(context)
                )
                "entertainment" -> requireView().findViewById<ImageView>(R.id.ivEntertainment).setBackgroundColor(
                    Util.fetchBackGroundSelectedColor(context)
                )
                "health" -> requireView().findViewById<ImageView>(R.id.ivHealth).setBackgroundColor(
                    Util.fetchBackGroundSelectedColor(context)
                )
                "science" -> requireView().findViewById<ImageView>(R.id.ivScience).setBackgroundColor(
                    Util.fetchBackGroundSelectedColor(context)
                )
                "sport" -> requireView().findViewById<ImageView>(R.id.ivSport).setBackgroundColor(
                    Util.fetchBackGroundSelectedColor(context)
                )
                "MostLike" -> requireView().findViewById<ImageView>(R.id.ivMostLiked).setBackgroundColor(
                    Util.fetchBackGroundSelectedColor(context)
                )
                "BookMark" -> requireView().findViewById<ImageView>(R.id.ivMyBookMarked).setBackgroundColor(
                    Util.fetchBackGroundSelectedColor(context)
                )
                "MostShare" -> requireView().findViewById<ImageView>(R.id.ivMostShared).setBackgroundColor(
                    Util.fetchBackGroundSelectedColor(context)
                )
            }
        }
    }
    /**
     * data may be null, as when the sign-in screen closes without a result; sign-in then fails.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Calls super first. Only the sign-in request code is handled below.
        super.onActivityResult(requestCode, resultCode, data)

        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            // handleSignInResult decides between success and failure, so this method needs no
            // branch on resultCode.
            handleSignInResult(task)
        }
    }

    // The cast throws if the fragment has no activity, and requireView() throws if the view is
    // gone, so this is called only from onViewCreated.
    fun showCase() {
        val fancyShowCaseView2 = FancyShowCaseView.Builder(activity as Activity)
            .title("Click here to see Top heading news")
            .focusOn(requireView().findViewById<ImageView>(R.id.ivGeneral))
            .build()
        val fancyShowCaseView3 = FancyShowCaseView.Builder(activity as Activity)
            .title("Click here to see Business news")
            .focusOn(requireView().findViewById<ImageView>(R.id.ivBusiness))
            .build()


        // The queue shows the views one after another in the order they were added: top heading
        // first, then business.
        val mQueue = FancyShowCaseQueue()
            .add(fancyShowCaseView2)
            .add(fancyShowCaseView3)

        mQueue.show()
    }

    companion object {
        /**
         * Creates the fragment with an empty arguments bundle, so it carries no arguments.
         */
        fun newInstance(): MenuFragment {
            val f = MenuFragment()
            val b = Bundle()
            f.arguments = b
            return f
        }
    }

}
