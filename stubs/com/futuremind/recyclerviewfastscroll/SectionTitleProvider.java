/*
 * Stand-in for the recyclerviewfastscroll library's interface (not served on Maven Central): the
 * adapter names the section of a row for FastScroller's bubble.
 */
package com.futuremind.recyclerviewfastscroll;

public interface SectionTitleProvider {
    String getSectionTitle(int position);
}
