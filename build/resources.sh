#!/usr/bin/env bash
# Build step (Maven's generate-sources, after the AARs are copied to target/aars): puts the AARs'
# classes on the classpath, links the app's and the AARs' resources with Debian's aapt v1 into the
# resource apk that Robolectric loads, pins the ids of the committed R files and fails when the
# table disagrees with them, and writes the library R classes and Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FULL=com.example.scanpack.resources
rm -rf $T/aar $T/res-extra $T/r1 $T/r2 $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/res-extra/values $T/generated-sources/r

res=(-S src/main/res -S $T/res-extra)
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  unzip -qo "$d/classes.jar" -d $T/classes
  for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d $T/classes; done
  [ -d "$d/res" ] && res+=(-S "$d/res")
done

# aapt v1 reads neither aapt2's <id name=".."/> nor a format on an android: attr.
find $T/aar -path '*/res/values*' -name '*.xml' -exec sed -i \
  -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
# Ids are declared as values too: some AAR layouts name an id before its @+id, and aapt v1
# checks a <public> id against the values only.
{ echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res $T/aar/*/res | sort -u | sed 's#@+id/\(.*\)#<item type="id" name="\1"/>#'
  echo '</resources>'; } > $T/res-extra/values/ids.xml

link() {
  aapt package -f --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -J "$@"
}
# Prints "type name id" for every resource id in the R files given.
rtable() {
  awk 'match($0, /class [a-z]+ \{/) { t = substr($0, RSTART + 6, RLENGTH - 8) }
       match($0, /int [A-Za-z0-9_]+ *= *0x[0-9a-fA-F]+/) {
         s = substr($0, RSTART + 4, RLENGTH - 4); gsub(/ /, "", s); split(s, p, "=")
         print t, p[1], tolower(p[2]) }' "$@" | sort -u
}

# First pass: which resources exist, under their real names (R turns a style's dots into
# underscores). Each committed id whose resource exists is pinned; every other type gets a free
# type id, never 0x01, which aapt v1 keeps for attr.
mkdir -p $T/r1 && link $T/r1 -F $T/r1.ap_
aapt dump resources $T/r1.ap_ | sed -n 's#^ *spec resource 0x[0-9a-f]* [^:]*:\([a-z]*\)/\([^:]*\):.*#\1 \2#p' \
  | sort -u > $T/names1
rtable src/main/java/com/example/scanpack/R.java src/main/java/androidx/recyclerview/R.java > $T/committed
awk 'NR == FNR { k = $2; gsub(/\./, "_", k); real[$1 " " k] = $2; next }
     ($1 " " $2) in real { print $1, $2, $3, real[$1 " " $2] }' $T/names1 $T/committed > $T/pins
awk 'NR == FNR { used[substr($3, 5, 2)]; pinned[$1]; next }
     !($1 in pinned) { pinned[$1]; do { n++; h = sprintf("%02x", n) } while (n == 1 || h in used)
                       print $1, $2, "0x7f" h "0000", $2 }' $T/committed $T/names1 > $T/typepins
{ echo '<resources>'
  awk '{ printf "<public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", $1, $4, $3 }' $T/pins $T/typepins
  echo '</resources>'; } > $T/res-extra/values/public.xml

# Second pass: the resource apk and the full R.
mkdir -p $T/r2 && link $T/r2 -F $T/resources.ap_
rtable $T/r2/R.java > $T/table
cut -d' ' -f1-3 $T/pins | sort > $T/pinned
if ! diff $T/pinned <(comm -12 $T/pinned $T/table); then
  echo "resources.sh: the resource table and a committed R disagree on the ids above" >&2
  exit 1
fi

# One full R in a package of its own; each library package's R extends its nested classes.
out=$T/generated-sources/r
mkdir -p $out/${FULL//.//}
sed -e "s/^package com.example.scanpack;/package $FULL;/" -e 's/public static final class/public static class/' \
  $T/r2/R.java > $out/${FULL//.//}/R.java
types=$(grep -o 'public static final class [a-z]*' $T/r2/R.java | cut -d' ' -f5)
for d in $T/aar/*; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
  [ "$pkg" = androidx.recyclerview ] && continue
  mkdir -p $out/${pkg//.//}
  { echo "package $pkg;"
    echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends $FULL.R.$t {}"; done
    echo "}"; } > $out/${pkg//.//}/R.java
done

mkdir -p $T/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.example.scanpack\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
