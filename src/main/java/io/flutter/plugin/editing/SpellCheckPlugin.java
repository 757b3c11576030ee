/*
 * Runs one spell check at a time: a() stores the caller's result and asks the platform
 * spell-checker session for sentence suggestions, and the session's callback
 * onGetSentenceSuggestions turns the typos into spans and answers that stored result. The pending
 * field links the two calls and is cleared before the reply.
 */
package io.flutter.plugin.editing;

import android.content.Context;
import android.view.textservice.SentenceSuggestionsInfo;
import android.view.textservice.SpellCheckerSession;
import android.view.textservice.SuggestionsInfo;
import android.view.textservice.TextInfo;
import android.view.textservice.TextServicesManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/** SpellCheckPlugin: replies {startIndex, endIndex (exclusive), suggestions} for each misspelled word. */
public class SpellCheckPlugin implements SpellCheckerSession.SpellCheckerSessionListener {
    private final TextServicesManager textServices;
    private SpellCheckerSession session;
    private k5.MethodResult pending;

    public SpellCheckPlugin(Context context) {
        textServices = (TextServicesManager) context.getSystemService(Context.TEXT_SERVICES_MANAGER_SERVICE);
    }

    public void a(String locale, String text, k5.MethodResult result) {
        // A second request while one is outstanding is answered with an error and leaves the first
        // request's result in place.
        if (pending != null) {
            result.a("error", "Previous spell check request still pending.", null);
            return;
        }
        // The session is built once, with the first call's locale ("en_US" becomes tag "en-US"),
        // and later calls reuse it.
        if (session == null) {
            session = textServices.newSpellCheckerSession(null, Locale.forLanguageTag(locale.replace('_', '-')), this, true);
        }
        if (session == null) {
            throw new IllegalStateException("No spell checker for " + locale);
        }
        pending = result;
        // At most 5 suggestions are asked for each word.
        session.getSentenceSuggestions(new TextInfo[] {new TextInfo(text)}, 5);
    }

    /**
     * Left empty: a() only requests sentence suggestions.
     */
    @Override
    public void onGetSuggestions(SuggestionsInfo[] results) {
    }

    @Override
    public void onGetSentenceSuggestions(SentenceSuggestionsInfo[] results) {
        ArrayList<HashMap<String, Object>> spans = new ArrayList<>();
        SentenceSuggestionsInfo sentence = results.length > 0 ? results[0] : null;
        for (int i = 0; sentence != null && i < sentence.getSuggestionsCount(); i++) {
            SuggestionsInfo word = sentence.getSuggestionsInfoAt(i);
            // Only words flagged as looking like a typo become spans.
            if ((word.getSuggestionsAttributes() & SuggestionsInfo.RESULT_ATTR_LOOKS_LIKE_TYPO) == 0) {
                continue;
            }
            ArrayList<String> suggestions = new ArrayList<>();
            for (int j = 0; j < word.getSuggestionsCount(); j++) {
                suggestions.add(word.getSuggestionAt(j));
            }
            HashMap<String, Object> span = new HashMap<>();
            span.put("startIndex", sentence.getOffsetAt(i));
            // The end is exclusive: a word at offset 4 with length 3 gives 4 to 7.
            span.put("endIndex", sentence.getOffsetAt(i) + sentence.getLengthAt(i));
            span.put("suggestions", suggestions);
            spans.add(span);
        }
        k5.MethodResult result = pending;
        // Cleared before replying, so a request made from within the reply is accepted.
        pending = null;
        result.b(spans);
    }
}
