/*
 * Holds one language as a name plus an index, and maps that index to a short language code through
 * a fixed table.
 */
package com.telnezo.translatemywords.activities.model;

public final class Language
{

    /**
     * 52 codes looked up by index, so valid indexes run from 0 to 51; index 1, for instance,
     * yields "en".
     */
    private static final String codes[] = {
        "fr", "en", "es", "pt", "de", "zh-CN", "zh-TW", "af", "sq", "ar", "be", "bg", 
        "ca", "hr", "cs", "da", "nl", "et", "tl", "fi", "gl", "el", 
        "iw", "hi", "hu", "is", "id", "ga", "it", "ja", "ko", "lv", 
        "lt", "mk", "ms", "mt", "no", "fa", "pl", "ro", "ru", "sr", 
        "sk", "sl", "sw", "sv", "th", "tr", "uk", "vi", "cy", "yi"
    };
    private String  displayName;
    private String  name;
    private int index;

    public Language()
    {
    }

    public Language(Integer index, String name)
    {
        this.name = name;
        // The Integer is unboxed, so a null index throws NullPointerException.
        this.index = index.intValue();
    }

    public final int getIndex()
    {
        return index;
    }

    public final String getName()
    {
        return name;
    }

    public final String getCode() 
    {
        return codes[index];
    }

    @Override
    public final boolean equals(Object object)
    {
        boolean result = true;

        if (this == object)
        {
            return result;
        }
        else if (!(object instanceof Language))
        {
            return false;
        }
        else
        {
            Language language = (Language)object;
            // Equal when the indexes match, the displayName fields are the same reference and the
            // names have the same text.
            result = index == language.index &&
                    displayName == language.displayName &&
                    name.compareTo(language.name) == 0;
            return result;
        }
    }

    @Override
    public final String toString()
    {
        return "Language = " + name + "id = " + String.valueOf(index);
    }
}
