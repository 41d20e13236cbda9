/*
 * Reads the signed-in user's stored details from the local database, switches the app resources to
 * that user's language, and shows a localized pitch for the Gold subscription with a button that
 * opens the Inapp purchase screen. The same user fields (username, uid, iduser, getlangue) set in
 * onCreate are reused by every navigation handler and background task. The profile, search and
 * inbox handlers each start an AsyncTask that calls UserFunctions off the main thread, retrying
 * until a success code or the attempt limit. The task then either opens the next screen with the
 * result as extras or shows an error dialog. A full-screen wait layout is shown while a task runs
 * and hidden when it ends.
 */
package com.valretra.brazilchat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import library.DatabaseHandler;
import library.UserFunctions;

/**
 * Activity whose fields are filled once in onCreate and then read by the click handlers and the
 * inner AsyncTask classes.
 */
@SuppressWarnings("deprecation")
public class InApp_intro extends Activity {
	
	/**
	 * Always "0" in this class: it is never reassigned, and it is forwarded as-is to Chat and
	 * Inboxlist.
	 */
	String mIsPremium = "0";
	UserFunctions userFunctions;
	DatabaseHandler dbHandler;
	private RelativeLayout mScreenWait;
	/**
	 * Identity and language fields copied from the database row in onCreate; the three localized
	 * texts are chosen there by getlangue.
	 */
	private String username, uid, iduser, getlangue, alreadymember, inapptext, purchasebutton;
	private String websiteURL;
	/**
	 * Row returned by getUserDetails; indexes 0 to 3 are read as username, uid, iduser and
	 * language code, so the array must hold at least four entries.
	 */
	String[] user;
	// error messages text
	String pleasewaitc, cancel, yes, no, serverpb, emptyfolder, exception, internetpb, ok, dataerror;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The handler and UserFunctions are created before anything else because every later step
		// and task depends on them.
		dbHandler = new DatabaseHandler(getApplicationContext());
		userFunctions = new UserFunctions();
		user = dbHandler.getUserDetails();
		username = user[0];
		uid = user[1];
		iduser = user[2];
		getlangue = user[3];
		// Compares the full locale string with the stored code, so a device locale such as "fr_FR"
		// never equals a stored "fr" and the update runs even when the language already matches;
		// the update only replaces the locale, so repeating it does no harm.
		if (!getResources().getConfiguration().locale.toString().equals(getlangue)) {
			Locale locale = new Locale(getlangue);
			Locale.setDefault(locale);
			// A fresh Configuration carrying only the new locale is pushed into the base context's
			// resources so that getString calls below return text in the user's language.
			Configuration config = new Configuration();
			config.locale = locale;
			getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		}
		// The layout is inflated only after the locale switch, so its resource strings come out in
		// the chosen language.
		setContentView(R.layout.inappintro);

		// Domain text taken from resources; it is joined with the language code to build the
		// terms-of-use address appended to each pitch.
		websiteURL = getString(R.string.inURL);
		mScreenWait = (RelativeLayout) findViewById(R.id.screen_wait);
		// errors messages
		emptyfolder = getString(R.string.emptyfolder);
		cancel = getString(R.string.cancel);
		yes = getString(R.string.yes);
		no = getString(R.string.no);
		pleasewaitc = getString(R.string.pleasewait_content);
		serverpb = getString(R.string.serverpb);
		exception = getString(R.string.exception);
		internetpb = getString(R.string.internetpb);
		ok = getString(R.string.ok);
		dataerror = getString(R.string.dataerror);

		// Language chain: seven codes get their own hard-coded texts and any other code falls
		// through to the English branch; each branch sets exactly alreadymember, inapptext and
		// purchasebutton.
		if (getlangue.equals("fr")) {
			// alreadymember is assigned in every branch but nothing else in this class reads it.
			alreadymember = "Vous avez déjà un abonnement valide, vous ne pouvez pas le renouveler avant sa date d'expiration. Cependant, vous pouvez toujours l'annuler depuis votre compte Google.";
			// The terms address is built with concat so it ends in the form
			// domain/language/termsofuse, for example domain/fr/termsofuse when getlangue is "fr".
			inapptext = "Le compte Gold vous offre plusieurs avantages, dont:\n\n" + 
			"1. Messages et options illimitées\n" + 
			"2. Votre compte pourra être utilisé avec toutes les connections internet sans être automatiquement banni à cause d'un blacklistage\n" + 
			"3. Votre compte pourra être utilisé depuis tous les pays sans se soucier d'un blacklistage\n" + 
			"4. Vous pourrez utiliser des connections internet privées ou cachée et des VPNs\n" + 
			"5. Site rapide, sécurisé et sans publicité (pour le site web)\n" + 
			"6. Vous aurez aussi plusieurs avantages dont les autres profils ne possèdent pas\n" + 
			"7. Un badge Gold valorisant votre profil\n" + 
			"8. Vous aurez une aide précieuse sur chaque profil pour savoir s'il est de confiance\n" + 
			"9. Diffusion de publicités très limitées\n" + 
			"10. Ainsi que d'autres avantages intéressants\n\n" + 
			"PS: Votre paiement ne vous donnera pas le droit de désobéir à nos termes et conditions. Toutes nos conditions seront appliquées et votre profil peut être banni si vous ne les respectez pas, aucun remboursement ne sera alors fait. Veuillez lire attentivement nos termes et conditions du site sur ce lien: https://www.".concat(websiteURL+"/"+getlangue+"/termsofuse");
			purchasebutton = "S'abonner";
		} else if (getlangue.equals("it")) {
			alreadymember = "Hai già un abbonamento valido, non puoi rinnovarlo prima della data di scadenza. Tuttavia, puoi sempre annullarlo dal tuo account Google.";
			inapptext = "L'account Gold offre numerosi vantaggi, tra cui:\n\n" + 
			"1. Messaggi illimitati e opzioni\n" + 
			"2. Il tuo account può essere utilizzato con tutte le connessioni Internet senza essere automaticamente bannato a causa di una lista nera\n" + 
			"3. Il tuo account può essere utilizzato da qualsiasi paese senza preoccuparti della lista nera\n" + 
			"4. Puoi utilizzare connessioni Internet private o nascoste e VPN\n" + 
			"5. Sito veloce, sicuro e senza pubblicità (per il sito Web)\n" + 
			"6. Avrai anche diversi vantaggi che altri profili non hanno\n" + 
			"7. Un badge Gold che valorizza il tuo profilo\n" + 
			"8. Avrai un valido aiuto su ciascun profilo per sapere se è affidabile\n" + 
			"9. E altri vantaggi interessanti\n\n" + 
			"PS: Il tuo pagamento non ti darà il diritto di disobbedire ai nostri termini e condizioni. Verranno applicate tutte le nostre condizioni e il tuo profilo potrebbe essere vietato se non le rispetti, non verrà effettuato alcun rimborso. Ti preghiamo di leggere attentamente i nostri termini e condizioni del sito su questo link: https://www.".concat(websiteURL+"/"+getlangue+"/termsofuse");
			purchasebutton = "Iscriviti";
		} else if (getlangue.equals("es")) {
			alreadymember = "Ya tiene una suscripción válida, no puede renovarla antes de su fecha de vencimiento. Sin embargo, siempre puede cancelarla desde su cuenta de Google";
			inapptext = "La cuenta Gold le ofrece varias ventajas, que incluyen:\n\n" + 
			"1. Mensajes y opciones ilimitados\n" + 
			"2. Su cuenta se puede usar con todas las conexiones a Internet sin que sea automáticamente bloqueada debido a una lista negra\n" + 
			"3. Su cuenta se puede usar desde cualquier país sin preocuparse por las listas negras\n" + 
			"4. Puede usar conexiones de Internet privadas o ocultas y VPN\n" + 
			"5. Sitio rápido, seguro y sin publicidad (para el sitio web)\n" + 
			"6. También tendrá varios beneficios que otros perfiles no tienen\n" + 
			"7. Una insignia de oro que valora tu perfil\n" + 
			"8. Tendrá una valiosa ayuda en cada perfil para saber si es confiable\n" + 
			"9. Y otras ventajas interesantes\n\n" + 
			"PD: Su pago no le dará el derecho de desobedecer nuestros términos y condiciones. Se aplicarán todas nuestras condiciones y su perfil puede ser prohibido si no las respeta, no se realizará ningún reembolso. Lea detenidamente nuestros términos y condiciones del sitio en este enlace: https://www.".concat(websiteURL+"/"+getlangue+"/termsofuse");
			purchasebutton = "Suscribirse";
		} else if (getlangue.equals("pt")) {
			alreadymember = "Você já tem uma assinatura válida, não pode renová-la antes da data de vencimento. No entanto, você sempre pode cancelá-la da sua conta do Google.";
			inapptext = "A conta Gold oferece várias vantagens, incluindo:\n\n" + 
			"1. Mensagens e opções ilimitadas\n" + 
			"2. Sua conta pode ser usada com todas as conexões à Internet sem ser automaticamente banida devido a uma lista negra\n" + 
			"3. Sua conta pode ser usada em qualquer país sem se preocupar com a lista negra\n" + 
			"4. Você pode usar conexões à Internet privadas ou ocultas e VPNs\n" + 
			"5. Site rápido, seguro e sem anúncios (para o site)\n" + 
			"6. Você também terá vários benefícios que outros perfis não têm\n" + 
			"7. Um selo ouro avaliando seu perfil\n" + 
			"8. Você terá uma ajuda valiosa em cada perfil para saber se é confiável\n" + 
			"9. E outras vantagens interessantes\n\n" + 
			"PS: Seu pagamento não lhe dará o direito de desobedecer aos nossos termos e condições. Todas as nossas condições serão aplicadas e seu perfil poderá ser banido se você não as respeitar, nenhum reembolso será feito. Leia com atenção nossos termos e condições do site neste link: https://www.".concat(websiteURL+"/"+getlangue+"/termsofuse");
			purchasebutton = "Inscrever-se";
		} else if (getlangue.equals("de")) {
			alreadymember = "Sie haben bereits ein gültiges Abonnement. Sie können es nicht vor dem Ablaufdatum verlängern. Sie können es jedoch jederzeit über Ihr Google-Konto kündigen.";
			inapptext = "Das Gold-Konto bietet Ihnen mehrere Vorteile, darunter:\n\n" + 
			"1. Unbegrenzte Anzahl von Nachrichten und Optionen\n" + 
			"2. Ihr Konto kann mit allen Internetverbindungen verwendet werden, ohne dass es aufgrund einer schwarzen Liste automatisch gesperrt wird\n" + 
			"3. Ihr Konto kann von jedem Land aus verwendet werden, ohne sich Gedanken über die schwarze Liste machen zu müssen\n" + 
			"4. Sie können private oder versteckte Internetverbindungen und VPNs verwenden\n" + 
			"5. Schnelle, sichere und werbefreie Website (für die Website)\n" + 
			"6. Sie haben auch mehrere Vorteile, die andere Profile nicht haben\n" + 
			"7. Ein Goldabzeichen, das Ihr Profil bewertet\n" + 
			"8. Sie haben wertvolle Hilfe für jedes Profil, um festzustellen, ob es vertrauenswürdig ist\n" + 
			"9. Und andere interessante Vorteile\n\n" + 
			"PS: Ihre Zahlung gibt Ihnen nicht das Recht, gegen unsere Allgemeinen Geschäftsbedingungen zu verstoßen. Alle unsere Bedingungen werden angewendet und Ihr Profil kann gesperrt werden, wenn Sie sie nicht respektieren. Es erfolgt keine Rückerstattung. Bitte lesen Sie unsere Allgemeinen Geschäftsbedingungen sorgfältig durch der Website unter diesem Link: https://www.".concat(websiteURL+"/"+getlangue+"/termsofuse");
			purchasebutton = "Abonnieren";
		} else if (getlangue.equals("nl")) {
			alreadymember = "Je hebt al een geldig abonnement, je kunt het niet verlengen voor de vervaldatum. Je kunt het echter altijd annuleren via je Google-account.";
			inapptext = "Het Gold-account biedt u verschillende voordelen, waaronder:\n\n" + 
			"1. Onbeperkte berichten en opties\n" + 
			"2. Uw account kan worden gebruikt met alle internetverbindingen zonder automatisch te worden verbannen vanwege een zwarte lijst\n" + 
			"3. Uw account kan vanuit elk land worden gebruikt zonder u zorgen te maken over zwarte lijsten\n" + 
			"4. U kunt privé- of verborgen internetverbindingen en VPN's gebruiken\n" + 
			"5. Snelle, veilige en advertentievrije site (voor de website)\n" + 
			"6. U heeft ook verschillende voordelen die andere profielen niet hebben\n" + 
			"7. Een gouden badge die uw profiel waardeert\n" + 
			"8. U krijgt bij elk profiel waardevolle hulp om te weten of het vertrouwd is\n" + 
			"9. En andere interessante voordelen\n\n" + 
			"PS: uw betaling geeft u niet het recht om onze algemene voorwaarden te negeren. Al onze voorwaarden zullen worden toegepast en uw profiel kan worden verbannen als u ze niet respecteert, er zal geen terugbetaling plaatsvinden. Lees onze algemene voorwaarden zorgvuldig door van de site op deze link: https://www.".concat(websiteURL+"/"+getlangue+"/termsofuse");
			purchasebutton = "Abonneren";
		} else if (getlangue.equals("ar")) {
			alreadymember = "لديك بالفعل اشتراك صالح ، لا يمكنك تجديده قبل تاريخ انتهاء صلاحيته. ومع ذلك ، يمكنك دائمًا إلغاؤه من حساب Google الخاص بك.";
			inapptext = "يقدم لك الحساب الذهبي العديد من المزايا ، بما في ذلك:\n\n" + 
			"1. رسائل وخيارات غير محدودة\n" + 
			"2. يمكن استخدام حسابك مع جميع اتصالات الإنترنت دون أن يتم حظره تلقائيًا بسبب القائمة السوداء\n" + 
			"3. يمكن استخدام حسابك من أي بلد دون القلق بشأن القائمة السوداء\n" + 
			"4. يمكنك استخدام اتصالات الإنترنت الخاصة أو المخفية والشبكات الافتراضية الخاصة\n" + 
			"5. موقع سريع وآمن وخالي من الإعلانات (لموقع الويب)\n" + 
			"6. ستحصل أيضًا على العديد من الفوائد التي لا تمتلكها الملفات الشخصية الأخرى\n" + 
			"7. شارة ذهبية تثمن ملفك الشخصي\n" + 
			"8. سيكون لديك مساعدة قيمة في كل ملف تعريف لمعرفة ما إذا كان موثوقًا به\n" + 
			"9. توزيع إعلانات محدود للغاية\n" + 
			"9. ومزايا أخرى مثيرة للاهتمام\n\n" + 
			"ملاحظة: لن تمنحك دفعتك الحق في عدم الامتثال لأحكامنا وشروطنا. سيتم تطبيق جميع شروطنا وقد يتم حظر ملفك الشخصي إذا لم تحترمها ، فلن يتم استرداد أي أموال. يرجى قراءة الشروط والأحكام بعناية الموقع على هذا الرابط: https://www.".concat(websiteURL+"/"+getlangue+"/termsofuse");
			purchasebutton = "اشتراك";
		} else {
			// Fallback for every code not matched above, so the pitch text and button label are
			// never left null.
			alreadymember = "You already have a valid subscription, you cannot renew it before its expiration date. However, you can always cancel it from your Google account.";
			inapptext = "The Gold account offers you several advantages, including:\n\n" + 
			"1. Unlimited messages and options\n" + 
			"2. Your account can be used with all internet connections without being automatically banned because of a blacklisting\n" + 
			"3. Your account can be used from any country without worrying about blacklisting\n" + 
			"4. You can use private or hidden internet connections and VPNs\n" + 
			"5. Fast, secure and ad-free site (for the website)\n" + 
			"6. You will also have several benefits that other profiles do not have\n" + 
			"7. A Gold badge valuing your profile\n" + 
			"8. You will have valuable help on each profile to know if it is trusted\n" + 
			"9. Very limited advertising distribution\n" + 
			"10. And other interesting advantages\n\n" + 
			"PS: Your payment will not give you the right to disobey our terms and conditions. All our conditions will be applied and your profile may be banned if you do not respect them, no refund will be made.".concat("Please read carefully our terms and conditions of the site on this link: https://www."+websiteURL+"/"+getlangue+"/termsofuse");
			purchasebutton = "Subscribe";
		}
		((TextView) findViewById(R.id.free_or_premium)).setText(inapptext);
		((Button) findViewById(R.id.button_purchase)).setText(purchasebutton);

		// The purchase button needs no network call; it starts the Inapp screen directly.
		findViewById(R.id.button_purchase).setOnClickListener(new View.OnClickListener() {
			public void onClick(final View arg0) {
				// open the purchase screen
				Intent gotopurchase = new Intent(getApplicationContext(), Inapp.class);
				// Inapp receives the language and all three identity values so it can act for the
				// same account without reading the database again.
				gotopurchase.putExtra("getlangue", getlangue);
				gotopurchase.putExtra("username", username);
				gotopurchase.putExtra("uid", uid);
				gotopurchase.putExtra("iduser", iduser);
				startActivity(gotopurchase);
			}
		});
		// Hides the wait overlay once setup ends, so the screen starts usable whatever the
		// layout's initial visibility.
		setWaitScreen(false);
	}


	/**
	 * GONE rather than INVISIBLE, so the hidden overlay takes no layout space and does not block
	 * touches.
	 */
	private void setWaitScreen(final boolean set) {
		mScreenWait.setVisibility(set ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

/* Methods for buttons */
	public void profileclicked(final View view) {
		setWaitScreen(true);
		// The arguments passed are ignored by openmyprof, whose request reads getlangue, uid and
		// iduser straight from the activity fields.
		new openmyprof().execute(iduser,username);
	}

	public void searchclicked(final View view) {
		setWaitScreen(true);
		// Arguments reach getInfoForSearch in this order as args[0] to args[3], after getlangue;
		// the literal "1" is the fourth argument.
		new opensearch().execute(uid,username,iduser,"1");
	}

	public void chatclicked(final View view) {
		setWaitScreen(true);
		// Chat opens without a network call, so openchat both shows and hides the overlay on the
		// same thread.
		openchat();
	}

	public void inboxclicked(final View view) {
		setWaitScreen(true);
		// Same argument order as search; GetInbox takes getlangue last instead of first.
		new openinbox().execute(uid,username,iduser,"1");
	}

	public void goback(final View view) {
		// Closes only this screen and returns to whatever screen is below it.
		finish();
	}

	public void gohome(final View view) {
		// Starts the dashboard and then finishes this activity so it is not left on the back
		// stack.
		startActivity(new Intent(getApplicationContext(), DashboardActivity.class));
		finish();
	}

	/**
	 * Passes the fixed premium flag plus language and identity to Chat.
	 */
	public void openchat(){
		Intent next = new Intent(getApplicationContext(), Chat.class);
		next.putExtra("mIsPremium", mIsPremium);
		next.putExtra("getlangue", getlangue);
		next.putExtra("username", username);
		next.putExtra("iduser", iduser);
		next.putExtra("uid", uid);
		// The same numeric flag value is also added to the search and inbox intents.
		next.addFlags(67108864);
		// Request code 0; this class does not override onActivityResult, so any result coming back
		// is not read here.
		startActivityForResult(next, 0);
		setWaitScreen(false);
	}

	/**
	 * Fetches the current user's own profile and opens MyProfile with each field as a separate
	 * extra.
	 */
	private class openmyprof extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {

		/* showing the process with the wait screen */
		@Override
		protected void onPreExecute()
		{
			// Repeats the overlay call made by profileclicked, so the task still shows progress if
			// started from elsewhere.
			setWaitScreen(true);

		}

		/* retry the request at most aessayer times */
		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(String... args) {
			int i;
			ArrayList<HashMap<String, String>> userInfo = null;
			// Calls the service up to userFunctions.aessayer times, stopping at the first "er" of
			// "0" and sleeping 1000 ms after every other result, the last one included. With
			// aessayer = 3 and three failures this makes three calls plus about three seconds of
			// sleep. The loop needs aessayer of at least 1, or userInfo stays null.
			for (i = 0; i < userFunctions.aessayer; i++) {
				// Locks this task object only; each click creates a new task, so separate tasks
				// never wait on one another.
				synchronized (this) {
					userInfo = userFunctions.getInfoMyProfile(getlangue,uid,iduser);
					// The "er" value must be a numeric string, since parseInt throws
					// NumberFormatException on anything else, including null.
					int success = Integer.parseInt(userInfo.get(0).get("er"));
					if (success == 0) {
						break;
					} else {
						SystemClock.sleep(1000);
					}
				}
			}
			// Returns the last response whether or not it succeeded, so onPostExecute decides
			// between the next screen and an error dialog.
			return userInfo;
		}
		/* done on post execute */
		@Override
		protected void onPostExecute(final ArrayList<HashMap<String, String>> userInfo) {
			int success;
			// Only the first map of the list is read, both for the status code and for the profile
			// fields.
			HashMap<String, String> map = userInfo.get(0);
			String result = map.get("er");
			success = Integer.parseInt(result);
			// On code 0 every field is copied by key; a key absent from the map yields a null
			// extra rather than an error.
			if (success == 0) {
				String photo = userInfo.get(0).get("photo");
				String email = userInfo.get(0).get("email");
				String job = userInfo.get(0).get("job");
				String lookingfor = userInfo.get(0).get("lookingfor");
				String actualrel = userInfo.get(0).get("actualrel");
				String annonce = userInfo.get(0).get("annonce");
				String annonce2 = userInfo.get(0).get("annonce2");
				String registered = userInfo.get(0).get("registered");
				String yeux = userInfo.get(0).get("yeux");
				String cheuveux = userInfo.get(0).get("cheuveux");
				String physique = userInfo.get(0).get("physique");
				String demenage = userInfo.get(0).get("demenage");
				String fumeur = userInfo.get(0).get("fumeur");
				String aenfants = userInfo.get(0).get("aenfants");
				String veuenfants = userInfo.get(0).get("veuenfants");
				String religion = userInfo.get(0).get("religion");
				String country = userInfo.get(0).get("country");
				String age1 = userInfo.get(0).get("age1");
				String rating = userInfo.get(0).get("rating");
				String livingin = userInfo.get(0).get("livingin");
				String livinginc = userInfo.get(0).get("livinginc");

				// MyProfile gets the four activity fields plus the fetched fields, with email
				// included and no lastseen, unlike openprofile below.
				Intent next = new Intent(getApplicationContext(), MyProfile.class);
				next.putExtra("username", username);
				next.putExtra("iduser", iduser);
				next.putExtra("uid", uid);
				next.putExtra("email", email);
				next.putExtra("photo", photo);
				next.putExtra("livingin", livingin);
				next.putExtra("livinginc", livinginc);
				next.putExtra("job", job);
				next.putExtra("lookingfor", lookingfor);
				next.putExtra("actualrel", actualrel);
				next.putExtra("annonce", annonce);
				next.putExtra("annonce2", annonce2);
				next.putExtra("registered", registered);
				next.putExtra("yeux", yeux);
				next.putExtra("cheuveux", cheuveux);
				next.putExtra("physique", physique);
				next.putExtra("demenage", demenage);
				next.putExtra("fumeur", fumeur);
				next.putExtra("aenfants", aenfants);
				next.putExtra("veuenfants", veuenfants);
				next.putExtra("religion", religion);
				next.putExtra("country", country);
				next.putExtra("age1", age1);
				next.putExtra("rating", rating);
				next.putExtra("getlangue", getlangue);
				startActivity(next);
				setWaitScreen(false);
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(InApp_intro.this);
				builder.setIcon(R.drawable.next);
				// Codes map to messages: 100 gives dataerror, 500 gives exception, 50 gives
				// serverpb, and any other nonzero code gives internetpb. For example "er" = "7"
				// shows the INTERNET title with internetpb.
				if (Integer.parseInt(result) == 100) {
					builder.setTitle("Error");
					builder.setMessage(dataerror);
				} else if (Integer.parseInt(result) == 500) {
					builder.setTitle("INTERNET");
					builder.setMessage(exception);
				} else if (Integer.parseInt(result) == 50) {
					builder.setTitle("INTERNET");
					builder.setMessage(serverpb);
				} else {
					builder.setTitle("INTERNET");
					builder.setMessage(internetpb);
				}
				// Both buttons have empty handlers, so either one just dismisses the dialog and
				// the user stays on this screen.
				builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int which) {
					}
				});
				builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int which) {
					}
				});
				builder.create();
				builder.show();
				// The overlay is hidden on every exit path, error branch included, so the screen
				// never stays blocked.
				setWaitScreen(false);
			}
		}
	}

	/**
	 * Loads the first search results and opens Searchlist with the whole result list attached.
	 */
	private class opensearch extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {
		/* showing the process with the wait screen */
		@Override
		protected void onPreExecute()
		{
			setWaitScreen(true);
		}
		/* retry the request at most aessayer times */

		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(String... args) {
			int i;
			ArrayList<HashMap<String, String>> contactList = null;
			for (i = 0; i < userFunctions.aessayer; i++) {
				synchronized (this) {
					contactList = userFunctions.getInfoForSearch(getlangue,args[0], args[1],args[2],args[3]);

					HashMap<String, String> map = contactList.get(0);
					String result = map.get("er");

					// Unlike openmyprof, code 100 also ends the retries at once, so a data error
					// is reported without waiting for the remaining attempts.
					if (Integer.parseInt(result) == 0 || Integer.parseInt(result) == 100) {
						break;
					} else {
						SystemClock.sleep(1000);
					}
				}
			}
			return contactList;
		}
		/* done on post execute */

		@Override
		protected void onPostExecute(final ArrayList<HashMap<String, String>> contactList) {
			HashMap<String, String> map = contactList.get(0);
			String result = map.get("er");
			int success = Integer.parseInt(result);

			if (success == 0) {
				// Page count read from the first map, the same map that holds the status code.
				String nbPage = contactList.get(0).get("nbPage");

				Intent next = new Intent(getApplicationContext(), Searchlist.class);
				// "0" is sent as the filtered extra for this unfiltered search.
				next.putExtra("filtered", "0");
				next.putExtra("username", username);
				next.putExtra("iduser", iduser);
				next.putExtra("uid", uid);
				next.putExtra("getlangue", getlangue);
				next.putExtra("nbPage", nbPage);
				// The full list is sent as one Serializable extra, so Searchlist receives the
				// first map with its status and page count along with the rest.
				next.putExtra("contactList", contactList);
				next.addFlags(67108864);
				startActivityForResult(next, 0);
				setWaitScreen(false);
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(InApp_intro.this);
				builder.setIcon(R.drawable.next);
				if (Integer.parseInt(result) == 100) {
					builder.setTitle("Error");
					builder.setMessage(dataerror);
				} else if (Integer.parseInt(result) == 500) {
					builder.setTitle("INTERNET");
					builder.setMessage(exception);
				} else if (Integer.parseInt(result) == 50) {
					builder.setTitle("INTERNET");
					builder.setMessage(serverpb);
				} else if (Integer.parseInt(result) == 3) {
					builder.setTitle("EMPTY FOLDER");
					builder.setMessage(emptyfolder);
				} else {
					builder.setTitle("INTERNET");
					builder.setMessage(internetpb);
				}
				builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int which) {
					}
				});
				// A single OK button, unlike the profile dialog, which also has Cancel.
				builder.show();
				setWaitScreen(false);
			}
		}
	}

	/**
	 * Loads the user's inbox and opens Inboxlist with the list and page count.
	 */
	private class openinbox extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {
		@Override
		protected void onPreExecute()
		{
			setWaitScreen(true);
		}
		/* retry the request at most aessayer times */

		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(String... args) {
			int i;
			ArrayList<HashMap<String, String>> contactList = null;
			for (i = 0; i < userFunctions.aessayer; i++) {
				synchronized (this) {
					contactList = userFunctions.GetInbox(args[0], args[1], args[2],args[3],getlangue);
					HashMap<String, String> map = contactList.get(0);
					String result = map.get("er");
					// Here 0 and 3 end the retries early, so an empty inbox is reported at once
					// while code 100 is retried up to the limit.
					if (Integer.parseInt(result) == 0 || Integer.parseInt(result) == 3) {
						break;
					} else {
						SystemClock.sleep(1000);
					}
				}
			}
			return contactList;
		}

		@Override
		protected void onPostExecute(final ArrayList<HashMap<String, String>> contactList) {
			int success;
			HashMap<String, String> map = contactList.get(0);
			String result = map.get("er");
			success = Integer.parseInt(result);
			if (success == 0) {
				String nbPage = contactList.get(0).get("nbPage");
				Intent next = new Intent(getApplicationContext(), Inboxlist.class);
				// Inboxlist also receives the fixed premium flag, as Chat does.
				next.putExtra("mIsPremium", mIsPremium);
				next.putExtra("getlangue", getlangue);
				next.putExtra("username", username);
				next.putExtra("iduser", iduser);
				next.putExtra("uid", uid);
				next.putExtra("nbPage", nbPage);
				next.putExtra("contactList", contactList);
				next.addFlags(67108864);
				startActivityForResult(next, 0);
				setWaitScreen(false);
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(InApp_intro.this);
				builder.setIcon(R.drawable.next);
				// Branches on the already parsed success value instead of parsing the string
				// again; the code-to-message mapping matches opensearch.
				if (success == 100) {
					builder.setTitle("Error");
					builder.setMessage(dataerror);
				} else if (success == 500) {
					builder.setTitle("INTERNET");
					builder.setMessage(exception);
				} else if (success == 50) {
					builder.setTitle("INTERNET");
					builder.setMessage(serverpb);
				} else if (success == 3) {
					builder.setTitle("EMPTY FOLDER");
					builder.setMessage(emptyfolder);
				} else {
					builder.setTitle("INTERNET");
					builder.setMessage(internetpb);
				}
				builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int which) {
					}
				});
				builder.show();
				setWaitScreen(false);
			}
		}
	}

	/**
	 * Fetches another member's profile; its three arguments are passed to getInfoProfile after the
	 * language and the current user's uid and iduser.
	 */
	private class openprofile extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {
		/* showing the process with the wait screen */
		@Override
		protected void onPreExecute()
		{
			setWaitScreen(true);
		}
		/* retry the request at most aessayer times */
		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(String... args) {
			int i;
			ArrayList<HashMap<String, String>> userInfo = null;
			for (i = 0; i < userFunctions.aessayer; i++) {
				synchronized (this) {
					userInfo = userFunctions.getInfoProfile(getlangue, uid, iduser, args[0], args[1], args[2]);
					HashMap<String, String> map = userInfo.get(0);
					String result = map.get("er");

					// Stops early on 0 or 100 and otherwise retries with a one-second pause, like
					// opensearch.
					if (Integer.parseInt(result) == 0 || Integer.parseInt(result) == 100) {
						break;
					} else {
						SystemClock.sleep(1000);
					}
				}
			}
			return userInfo;
		}
		/* done on post execute */
		@Override
		protected void onPostExecute(final ArrayList<HashMap<String, String>> userInfo) {
			int success;
			HashMap<String, String> map = userInfo.get(0);
			String result = map.get("er");
			success = Integer.parseInt(result);
			if (success == 0) {
				// ilotr, ulotr and lastseen are extras that only this task forwards, and Profile
				// gets no email, unlike MyProfile.
				String ilotr = userInfo.get(0).get("ilotr");
				String ulotr = userInfo.get(0).get("ulotr");
				String photo = userInfo.get(0).get("photo");
				String job = userInfo.get(0).get("job");
				String lookingfor = userInfo.get(0).get("lookingfor");
				String actualrel = userInfo.get(0).get("actualrel");
				String annonce = userInfo.get(0).get("annonce");
				String annonce2 = userInfo.get(0).get("annonce2");
				String registered = userInfo.get(0).get("registered");
				String yeux = userInfo.get(0).get("yeux");
				String cheuveux = userInfo.get(0).get("cheuveux");
				String physique = userInfo.get(0).get("physique");
				String demenage = userInfo.get(0).get("demenage");
				String fumeur = userInfo.get(0).get("fumeur");
				String aenfants = userInfo.get(0).get("aenfants");
				String veuenfants = userInfo.get(0).get("veuenfants");
				String religion = userInfo.get(0).get("religion");
				String country = userInfo.get(0).get("country");
				String age1 = userInfo.get(0).get("age1");
				String rating = userInfo.get(0).get("rating");
				String lastseen = userInfo.get(0).get("lastseen");

				Intent next = new Intent(getApplicationContext(), Profile.class);
				next.putExtra("getlangue", getlangue);
				next.putExtra("username", username);
				next.putExtra("iduser", iduser);
				next.putExtra("uid", uid);
				next.putExtra("ilotr", ilotr);
				next.putExtra("ulotr", ulotr);
				next.putExtra("photo", photo);
				next.putExtra("job", job);
				next.putExtra("lookingfor", lookingfor);
				next.putExtra("actualrel", actualrel);
				next.putExtra("annonce", annonce);
				next.putExtra("annonce2", annonce2);
				next.putExtra("registered", registered);
				next.putExtra("yeux", yeux);
				next.putExtra("cheuveux", cheuveux);
				next.putExtra("physique", physique);
				next.putExtra("demenage", demenage);
				next.putExtra("fumeur", fumeur);
				next.putExtra("aenfants", aenfants);
				next.putExtra("veuenfants", veuenfants);
				next.putExtra("religion", religion);
				next.putExtra("country", country);
				next.putExtra("age1", age1);
				next.putExtra("rating", rating);
				next.putExtra("lastseen", lastseen);

				startActivity(next);
				setWaitScreen(false);
			} else if (Integer.parseInt(result) == 600) {
				AlertDialog.Builder builder = new AlertDialog.Builder(InApp_intro.this);
				builder.setIcon(R.drawable.next);
				builder.setTitle("INTERNET"); 
				builder.setMessage(internetpb); 
				builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int which) {
					}
				});
				builder.show();
				setWaitScreen(false);

			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(InApp_intro.this);
				builder.setIcon(R.drawable.next);
				builder.setTitle("PROBLEM"); 
				// A literal English text used instead of a localized resource string, so it shows
				// in English whatever getlangue holds.
				builder.setMessage("a problem occured, try again!"); 
				builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int which) {  
					}
				});
				builder.show();
				// Hidden on this last error path as well, so every outcome of every task ends with
				// the overlay gone.
				setWaitScreen(false);
			}
		}
	}
}
