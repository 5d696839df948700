// Stand-in for the streaming engine (its renderer is not here): what a filter drawer draws into.
package com.ralviria.recordlib.service.hardware.ksyfilter;

public class FilterTarget {
}
