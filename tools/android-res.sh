#!/usr/bin/env bash
# Android resources for JVM (Robolectric) tests, after maven-dependency-plugin copied every
# AAR dependency into target/aar-files/:
#  1. jetifies AARs built against android.support.* (tools/Jetify.java, if JETIFIER_CP is set)
#  2. unzips each AAR to target/aars/<name>/, puts its classes.jar (and libs/*.jar) classes
#     into target/classes
#  3. aapt2-compiles src/main/res and every AAR's res/, links them against Debian's API-29
#     framework-res.apk into target/aapt2/resources.apk, writes the app's R.java, and for each
#     AAR package an R.java holding the symbols of that AAR's R.txt, with the linked ids
#  4. writes Robolectric's com/android/tools/test_config.properties into target/test-classes
#  (also links stubs/res, and gives R to com.beldanix.basic.core and the packages in stubs/res/packages)
# Usage: android-res.sh BASEDIR TARGETDIR
set -euo pipefail
base=$(cd "$1" && pwd)
target=$(mkdir -p "$2" && cd "$2" && pwd)
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
aars=$target/aars
work=$target/aapt2
gen=$target/generated-sources/r
manifest=$base/src/main/AndroidManifest.xml

pkg_of() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }

rm -rf "$work" "$gen" "$aars"
mkdir -p "$work/compiled" "$gen" "$aars" "$target/classes" "$target/test-classes/com/android/tools"
shopt -s nullglob
# copy-dependencies does not remove AARs of earlier builds: consume target/aar-files each time
trap 'rm -rf "$target/aar-files"' EXIT

if [ -n "${JETIFIER_CP:-}" ]; then
  "${JAVA:-java}" -cp "$JETIFIER_CP" "$base/tools/Jetify.java" "$target/aar-files"
fi
for aar in "$target"/aar-files/*.aar; do
  unzip -qo "$aar" -d "$aars/$(basename "$aar" .aar)"
done

app_pkg=$(pkg_of "$manifest")
overlays=()
full_r_pkgs=()            # AARs with res/ but no R.txt: give them aapt2's full R
declare -A rtxt=()        # package -> R.txt files
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$target/classes"; fi   # KMP root AARs have none
  done
  has_res=false
  if [ -d "$dir"res ] && [ -n "$(ls -A "$dir"res)" ]; then
    has_res=true
    aapt2 compile --dir "$dir"res -o "$work/compiled/$name.zip"
    overlays+=(-R "$work/compiled/$name.zip")
  fi
  p=""
  if [ -f "$dir"AndroidManifest.xml ]; then p=$(pkg_of "$dir"AndroidManifest.xml); fi
  if [ -z "$p" ] || [ "$p" = "$app_pkg" ]; then continue; fi
  if [ -s "$dir"R.txt ]; then
    rtxt[$p]="${rtxt[$p]:-} $dir"R.txt
  elif $has_res; then
    full_r_pkgs+=("$p")
  fi
done
rm -f "$target/classes/module-info.class"   # else surefire may treat target/classes as a module
# resources of the stand-ins in stubs/ link like an AAR's; stubs/res/packages names their R packages
if [ -d "$base/stubs/res" ]; then
  aapt2 compile --dir "$base/stubs/res" -o "$work/compiled/stubs.zip"
  overlays+=(-R "$work/compiled/stubs.zip")
  if [ -f "$base/stubs/res/packages" ]; then
    while read -r p; do if [ -n "$p" ]; then full_r_pkgs+=("$p"); fi; done < "$base/stubs/res/packages"
  fi
fi
# the app's library module com.beldanix.basic.core shares the app's resources
full_r_pkgs+=(com.beldanix.basic.core)
if [ -d "$base/src/main/res" ]; then
  aapt2 compile --dir "$base/src/main/res" -o "$work/compiled/app.zip"
  overlays+=(-R "$work/compiled/app.zip")
fi
assets=()
if [ -d "$base/src/main/assets" ]; then assets+=(-A "$base/src/main/assets"); fi

extra=$(printf '%s\n' "${full_r_pkgs[@]}" | sed '/^$/d' | sort -u | paste -sd: -)
# the first commit binds id/srl by its number (module/search/fragment): keep that id stable
echo "$app_pkg:id/srl = 0x7f0903e9" > "$work/stable-ids.txt"
aapt2 link -o "$work/resources.apk" -I "$framework" --manifest "$manifest" \
  --auto-add-overlay "${overlays[@]}" "${assets[@]}" --stable-ids "$work/stable-ids.txt" \
  --java "$gen" --output-text-symbols "$work/R.txt" ${extra:+--extra-packages "$extra"}

# library R classes: only the symbols each AAR's R.txt names (as AGP does), ids from the link
for p in "${!rtxt[@]}"; do
  out="$gen/${p//.//}/R.java"
  mkdir -p "$(dirname "$out")"
  # shellcheck disable=SC2086
  awk -v pkg="$p" '
    FNR == NR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; jt[k] = $1; next }
    {
      k = $2 " " $3
      if (k in done) next
      done[k] = 1
      if (!(k in val)) { missing++; next }
      if (!($2 in body)) types[++nt] = $2
      body[$2] = body[$2] "    public static final " jt[k] " " $3 " = " val[k] ";\n"
    }
    END {
      printf "package %s;\n\npublic final class R {\n  private R() {}\n", pkg
      for (i = 1; i <= nt; i++) printf "  public static final class %s {\n    private %s() {}\n%s  }\n", types[i], types[i], body[types[i]]
      print "}"
      if (missing) printf "android-res: %s: %d R.txt symbols not in the linked resources\n", pkg, missing > "/dev/stderr"
    }' "$work/R.txt" ${rtxt[$p]} > "$out"
done

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$work/resources.apk
android_custom_package=$app_pkg
PROPS
echo "android-res: linked $(( ${#overlays[@]} / 2 )) resource sets; R for $app_pkg, ${#rtxt[@]} AAR packages (from R.txt), ${#full_r_pkgs[@]} (full)"
