// Stand-in for the device's spell checker, which Robolectric lacks: the "textservices" system service and
// the session it opens, registered by the host in its ServiceManager. Words are checked against a small
// English list; listed words one edit away are the suggestions.
package textservice;

import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.textservice.SentenceSuggestionsInfo;
import android.view.textservice.SpellCheckerInfo;
import android.view.textservice.SpellCheckerSubtype;
import android.view.textservice.SuggestionsInfo;
import android.view.textservice.TextInfo;
import com.android.internal.textservice.ISpellCheckerSession;
import com.android.internal.textservice.ISpellCheckerSessionListener;
import com.android.internal.textservice.ITextServicesManager;
import com.android.internal.textservice.ITextServicesSessionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpellCheckerStub extends ITextServicesManager.Stub {
    static final String[] WORDS = {"a", "and", "the", "this", "is", "of", "to", "in", "it", "hello", "world", "word",
        "text", "spell", "check", "quick", "brown", "fox", "lazy", "dog"};

    private final SpellCheckerInfo info;

    public SpellCheckerStub() {
        // Label, id, settings activity, service, subtypes: the other constructor needs an installed package.
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(0);
        parcel.writeString("textservice/.SpellCheckerStub");
        parcel.writeString(null);
        new ResolveInfo().writeToParcel(parcel, 0);
        parcel.writeInt(0);
        parcel.setDataPosition(0);
        info = SpellCheckerInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();
    }

    @Override
    public SpellCheckerInfo getCurrentSpellChecker(int userId, String locale) {
        return info;
    }

    @Override
    public SpellCheckerSubtype getCurrentSpellCheckerSubtype(int userId, boolean allowImplicitlySelected) {
        // A fixed "en" subtype whatever the arguments, whereas the platform service returns the
        // user's selected subtype.
        return new SpellCheckerSubtype(0, "en", "");
    }

    @Override
    public void getSpellCheckerService(int userId, String id, String locale, ITextServicesSessionListener connection,
            ISpellCheckerSessionListener listener, Bundle extras, int attributes) throws RemoteException {
        connection.onServiceConnected(new Session(listener));
    }

    /**
     * Does nothing here, whereas the platform service ends the sessions held for that listener.
     */
    @Override
    public void finishSpellCheckerService(int userId, ISpellCheckerSessionListener listener) {
    }

    /**
     * Always true for every user here, whereas the platform service answers from the user's
     * spell-checker setting.
     */
    @Override
    public boolean isSpellCheckerEnabled(int userId) {
        return true;
    }

    @Override
    public SpellCheckerInfo[] getEnabledSpellCheckers(int userId) {
        return new SpellCheckerInfo[] {info};
    }

    static SuggestionsInfo check(String word, int limit) {
        String lower = word.toLowerCase(Locale.ROOT);
        ArrayList<String> near = new ArrayList<>();
        for (String known : WORDS) {
            if (known.equals(lower)) {
                return new SuggestionsInfo(SuggestionsInfo.RESULT_ATTR_IN_THE_DICTIONARY, new String[0]);
            }
            if (near.size() < limit && oneEditApart(known, lower)) {
                near.add(known);
            }
        }
        return new SuggestionsInfo(SuggestionsInfo.RESULT_ATTR_LOOKS_LIKE_TYPO, near.toArray(new String[0]));
    }

    // True when b is a with one letter replaced, added or dropped (a and b differ).
    static boolean oneEditApart(String a, String b) {
        int i = 0;
        while (i < a.length() && i < b.length() && a.charAt(i) == b.charAt(i)) {
            i++;
        }
        int skipA = b.length() > a.length() ? 0 : 1;
        int skipB = a.length() > b.length() ? 0 : 1;
        return Math.abs(a.length() - b.length()) < 2 && a.regionMatches(i + skipA, b, i + skipB, a.length() - i - skipA);
    }

    static class Session extends ISpellCheckerSession.Stub {
        static final Pattern WORD = Pattern.compile("\\p{L}+");
        private final ISpellCheckerSessionListener listener;

        Session(ISpellCheckerSessionListener listener) {
            this.listener = listener;
        }

        @Override
        public void onGetSentenceSuggestionsMultiple(TextInfo[] texts, int limit) throws RemoteException {
            SentenceSuggestionsInfo[] sentences = new SentenceSuggestionsInfo[texts.length];
            for (int t = 0; t < texts.length; t++) {
                ArrayList<SuggestionsInfo> words = new ArrayList<>();
                int[] offsets = new int[texts[t].getText().length()];
                int[] lengths = new int[offsets.length];
                Matcher word = WORD.matcher(texts[t].getText());
                while (word.find()) {
                    offsets[words.size()] = word.start();
                    lengths[words.size()] = word.end() - word.start();
                    words.add(check(word.group(), limit));
                }
                sentences[t] = new SentenceSuggestionsInfo(words.toArray(new SuggestionsInfo[0]),
                        Arrays.copyOf(offsets, words.size()), Arrays.copyOf(lengths, words.size()));
            }
            listener.onGetSentenceSuggestions(sentences);
        }

        // The app asks for whole sentences only.
        @Override
        public void onGetSuggestionsMultiple(TextInfo[] texts, int limit, boolean sequential) {
        }

        /**
         * Cancel and close do nothing in this stub, whereas a real session passes them on to the
         * spell-checker service.
         */
        @Override
        public void onCancel() {
        }

        @Override
        public void onClose() {
        }
    }
}
