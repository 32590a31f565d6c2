/*
 * Makes the grid items at the fragment's firstAdIndex and secondAdIndex take two spans and every
 * other item one; the indices are reread on each call.
 */
package app.fragments;

import androidx.recyclerview.widget.GridLayoutManager;

public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        public final DreamFragment fragment;

        public HeaderSpanSizeLookup(DreamFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final int getSpanSize(int position) {
            return (position == this.fragment.firstAdIndex || position == this.fragment.secondAdIndex) ? 2 : 1;
        }

    }
