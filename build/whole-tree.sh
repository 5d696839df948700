#!/bin/sh
# Compiles the whole tree (src/main/java, stubs/java and the R classes) against the build's class
# path, never failing, and prints the errors left, counted by package; the errors themselves are in
# <out>/errors.txt. Needs one `mvn compile` first (target/classpath.txt and the AARs in target/aar).
# Usage: build/whole-tree.sh [out-dir]   (default target/whole-tree; give each concurrent run its own)
cd "$(dirname "$0")/.."
out=${1:-target/whole-tree}
rm -rf "$out"; mkdir -p "$out/gen" "$out/classes"
sh build/aapt.sh target "$out/gen" "$out/resources.ap_" > "$out/aapt.txt" 2>&1 \
  || { echo "aapt failed:"; grep -v "libpng warning" "$out/aapt.txt"; }
# Left out as in pom.xml: a second copy of a class (README: parts left out of the build).
find src/main/java stubs/java "$out/gen" -name '*.java' ! -path '*/module/search/FilterDismissListener.java' > "$out/sources.txt"
javac --release 8 -proc:none -nowarn -encoding UTF-8 -XDshould-stop.ifError=FLOW -Xmaxerrs 1000000 \
  -d "$out/classes" -cp "$(cat target/classpath.txt):target/aar-classes" @"$out/sources.txt" > "$out/errors.txt" 2>&1
python3 build/error_counts.py "$out/errors.txt"
