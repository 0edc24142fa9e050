/*
 * Immutable pairing of a first and a second Language with an int index; all three are set once in
 * the constructor and only read afterwards.
 */
package com.telnezo.translatemywords.activities.model;

public final class LanguagePair
{
    private final Language first;
    private final Language second;
    private final int index;

    public LanguagePair(Language first, Language second, int index)
    {
        this.first = first;
        this.second = second;

        this.index = index;
    }

    public final Language getFirst()
    {
        return first;
    }

    public final Language getSecond()
    {
        return second;
    }

    public final int getIndex()
    {
        return index;
    }
}
