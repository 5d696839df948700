#!/usr/bin/env python3
"""Counts javac's errors by the package of the file they are in (build/whole-tree.sh calls it).
Usage: error_counts.py errors.txt [package-prefix]  (a prefix lists that part's errors instead)."""
import collections
import re
import sys

ERROR = re.compile(r"^(.*?\.java):(\d+): error: (.*)$")


def main():
    lines = open(sys.argv[1], encoding="utf-8", errors="replace").read().splitlines()
    prefix = sys.argv[2] if len(sys.argv) > 2 else None
    counts = collections.Counter()
    for i, line in enumerate(lines):
        m = ERROR.match(line)
        if not m:
            continue
        path = m.group(1)
        for root in ("src/main/java/", "stubs/java/"):
            if root in path:
                path = path.split(root, 1)[1]
        package = ".".join(path.split("/")[:-1])
        if prefix:
            if package.startswith(prefix):
                print("\n".join(lines[i:i + 3]))
            continue
        counts[package] += 1
    if prefix:
        return
    for package, n in sorted(counts.items()):
        print("%7d  %s" % (n, package))
    print("%7d  errors in %d packages" % (sum(counts.values()), len(counts)))


if __name__ == "__main__":
    main()
