// build/android.groovy, run by gmavenplus in `initialize`. Resolves ${android.deps} / ${android.test.deps} like Gradle
// (artifact type from each POM's <packaging>, Kotlin-multiplatform roots via their .module, highest version wins;
// versions in <dependencyManagement> and in the lists pin), unpacks AARs to target/aar, adds classes.jar / jars to the
// compile (test) class path, runs aapt v1 over src/main/res + the AARs' res, writes Robolectric's test_config.properties.
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact as AA
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.manager.ArtifactHandlerManager
import org.apache.maven.artifact.versioning.ComparableVersion as CV
import groovy.json.JsonSlurper
import groovy.xml.XmlSlurper
import java.util.zip.ZipFile

def sys = session.container.lookup(RepositorySystem), rss = session.repositorySession, repos = project.remoteProjectRepositories
def jarHandler = session.container.lookup(ArtifactHandlerManager).getArtifactHandler('jar')
def target = new File(project.build.directory), base = project.basedir, props = project.properties
def words = { String k -> (session.userProperties[k] ?: props[k] ?: '').split(/[\s,]+/).findAll() }
// ---- sources: ${app.sources} names the first-commit folders and files that are in the build ("!path" leaves one out);
// they are linked into target/app-src, the compile source root. stubs/sdk (stand-ins for outside SDKs) compiles with them,
// stubs/server (the loopback stand-in server) with the tests.
def srcRoot = new File(base, 'src/main/java'), inDir = new File(target, 'app-src')
inDir.deleteDir(); inDir.mkdirs(); new File(target, 'classes').deleteDir()   // no stale classes of files now out
def srcWords = words('app.sources').collectMany { it.startsWith('@') ? new File(it.substring(1)).text.split(/\s+/).findAll() : [it] }, outs = srcWords.findAll { it.startsWith('!') }*.substring(1)
srcWords.findAll { !it.startsWith('!') }.each { p ->
    def f = new File(srcRoot, p)
    if (!f.exists()) throw new RuntimeException("app.sources: no $p")
    def files = []; if (f.isDirectory()) f.eachFileRecurse(groovy.io.FileType.FILES) { files << it } else files << f
    files.findAll { it.name.endsWith('.kt') || it.name.endsWith('.java') }.each { file ->
        def rel = srcRoot.toPath().relativize(file.toPath()).toString()
        if (outs.any { rel == it || rel.startsWith(it + '/') }) return
        def link = new File(inDir, rel); link.parentFile.mkdirs()
        if (!link.exists()) java.nio.file.Files.createSymbolicLink(link.toPath(), file.toPath())
    }
}
def stubDir = new File(base, 'stubs/sdk'), stubOut = new File(target, 'stubs-src'); stubOut.deleteDir()
if (stubDir.isDirectory()) {   // every stand-in SDK file, but those that "!stubs/sdk/path" leaves out
    stubDir.eachFileRecurse(groovy.io.FileType.FILES) { file ->
        def rel = stubDir.toPath().relativize(file.toPath()).toString()
        if (outs.any { 'stubs/sdk/' + rel == it || ('stubs/sdk/' + rel).startsWith(it + '/') }) return
        def link = new File(stubOut, rel); link.parentFile.mkdirs(); java.nio.file.Files.createSymbolicLink(link.toPath(), file.toPath())
    }
    project.addCompileSourceRoot(stubOut.path)
}
// tests: src/test/java linked into target/test-src but those ${app.tests.out} names (tests whose classes are not in the build yet)
def testRoot = new File(base, 'src/test/java'), testOut = new File(target, 'test-src'), testsOut = words('app.tests.out')
testOut.deleteDir(); testOut.mkdirs()
if (testRoot.isDirectory()) testRoot.eachFileRecurse(groovy.io.FileType.FILES) { file ->
    def rel = testRoot.toPath().relativize(file.toPath()).toString()
    if (testsOut.any { rel == it || rel.startsWith(it + '/') }) return
    def link = new File(testOut, rel); link.parentFile.mkdirs(); java.nio.file.Files.createSymbolicLink(link.toPath(), file.toPath())
}
['stubs/server'].each { if (new File(base, it).isDirectory()) {
    project.addTestCompileSourceRoot(new File(base, it).path)
    def r = new org.apache.maven.model.Resource(); r.directory = new File(base, it).path; r.includes = ['**/*.json']; project.addTestResource(r) } }
def fetch = { g, a, ext, v -> sys.resolveArtifact(rss, new ArtifactRequest(new AA(g, a, ext, v), repos, null)).artifact.file }
def pins = (project.dependencyManagement?.dependencies ?: []).collectEntries { [it.groupId + ':' + it.artifactId, it.version] }
def excl = words('android.excludes'), cache = [:], via = [:]
def platformOf = { g, a, v ->   // KMP root: its Gradle .module names the Android/JVM module (first one that is served)
    def f = null; try { f = fetch(g, a, 'module', v) } catch (e) { return [] }
    def vs = new JsonSlurper().parse(f).variants.findAll { it.'available-at' && it.attributes?.'org.gradle.category' == 'library' }
    def at = ['androidJvm', 'jvm'].collectMany { t -> vs.findAll { it.attributes.'org.jetbrains.kotlin.platform.type' == t }*.'available-at' }
                 .find { x -> try { fetch(x.group, x.module, 'pom', x.version) } catch (e) { null } }
    at ? [at.group + ':' + at.module + ':' + at.version] : [] }
def depsOf = { String gav -> cache.computeIfAbsent(gav) {
    def (g, a, v) = gav.split(':'); def ds
    try {
        ds = sys.readArtifactDescriptor(rss, new ArtifactDescriptorRequest(new AA(g, a, 'pom', v), repos, null)).dependencies
               .findAll { !it.optional && it.scope in ['compile', 'runtime', ''] }.collect { [it.artifact.groupId, it.artifact.artifactId, it.artifact.version] }
    } catch (e) {   // e.g. it imports a BOM that is not served: keep its explicitly versioned dependencies
        log.warn("android: $gav: ${e.message?.take(150)}; using its POM's versioned dependencies only")
        ds = new XmlSlurper().parse(fetch(g, a, 'pom', v)).dependencies.dependency
               .findAll { it.version.text() && it.optional.text() != 'true' && it.scope.text() in ['compile', 'runtime', ''] }
               .collect { [it.groupId.text(), it.artifactId.text(), it.version.text()] }
    }
    platformOf(g, a, v) + ds.findAll { d -> !excl.any { it in [d[0] + ':' + d[1], d[0] + ':*'] } }
        .collect { d -> d[0] + ':' + d[1] + ':' + d[2].replaceAll(/[\[\]()]/, '').split(',')[0].trim() } } }
def closure = { List<String> list, Map fixed ->   // [g:a -> version], breadth-first
    def roots = list.collectEntries { def p = it.split(':'); [p[0] + ':' + p[1], p[2]] }
    def pin = pins + fixed + roots, chosen = new LinkedHashMap(roots.collectEntries { k, v -> [k, pin[k]] })
    def queue = chosen.collect { k, v -> "$k:$v".toString() }
    while (queue) {
        def next = []
        queue.each { gav -> depsOf(gav).each { d ->
            def ga = d.substring(0, d.lastIndexOf(':')), v = pin[ga] ?: d.substring(d.lastIndexOf(':') + 1)
            if (!chosen[ga] || new CV(v) > new CV(chosen[ga])) { chosen[ga] = v; if (!fixed[ga]) via[ga] = gav; next << "$ga:$v".toString() } } }
        queue = next.unique()
    }
    def reach = new LinkedHashSet(roots.keySet()), todo = roots.keySet() as List   // forget what only superseded versions needed
    while (todo) { def ga = todo.remove(0); depsOf("$ga:${chosen[ga]}".toString()).each { d -> def k = d.substring(0, d.lastIndexOf(':')); if (reach.add(k)) todo << k } }
    reach.collectEntries { [it, chosen[it]] }
}
def unzip = { File zip, File dest -> new ZipFile(zip).withCloseable { z -> z.entries().findAll { !it.directory }.each { e ->
    def f = new File(dest, e.name); f.parentFile.mkdirs(); f.withOutputStream { o -> o << z.getInputStream(e) } } } }
def have = project.artifacts.collect { it.groupId + ':' + it.artifactId } as Set   // plain Maven <dependencies> win
def added = new LinkedHashSet(project.artifacts), aars = [], listing = []
def add = { String g, String a, String v, String scope, File f, String cl = null ->
    def art = new DefaultArtifact(g, a, v, scope, 'jar', cl, jarHandler); art.file = f; added << art }
def main = closure(words('android.deps'), [:]), test = closure(words('android.test.deps'), main)
[compile: main, test: test.findAll { k, v -> !main.containsKey(k) }].each { scope, map -> map.each { ga, v ->
    if (ga in have) return
    def (g, a) = ga.split(':'); def packaging = new XmlSlurper().parse(fetch(g, a, 'pom', v)).packaging.text() ?: 'jar'
    listing << "$ga:$v $packaging $scope ${via[ga] ?: 'listed'}"
    if (packaging == 'pom') return
    if (packaging != 'aar') { add(g, a, v, scope, fetch(g, a, 'jar', v)); return }
    def dir = new File(target, "aar/$g-$a-$v")
    if (!new File(dir, '.done').exists()) { unzip(fetch(g, a, 'aar', v), dir); new File(dir, '.done').text = '' }
    if (new File(dir, 'classes.jar').exists()) add(g, a, v, scope, new File(dir, 'classes.jar'))
    new File(dir, 'libs').listFiles()?.each { add(g, a, v, scope, it, it.name - '.jar') }
    if (scope == 'compile') aars << dir
} }
// The first-commit package `fonts` puts a fonts/ folder in target/classes, ahead of nativeruntime-dist-compat's fonts/ that
// Robolectric's native graphics look up as a class-path resource: the jar's fonts are unpacked into that folder too.
added.find { it.artifactId == 'nativeruntime-dist-compat' }?.file?.with { jar -> new ZipFile(jar).withCloseable { z ->
    z.entries().findAll { it.name.startsWith('fonts/') && !it.isDirectory() }.each { e ->
        def f = new File(target, "classes/$e.name"); f.parentFile.mkdirs(); f.withOutputStream { o -> o << z.getInputStream(e) } } } }
new File(target, 'android-deps.txt').text = listing.join('\n') + '\n'   // g:a:v packaging scope pulled-in-by
project.setResolvedArtifacts(added)   // gmavenplus made Maven resolve the test scope already: no later mojo re-resolves
log.info("android: ${main.size()} main + ${test.count { k, v -> !main.containsKey(k) }} test-only modules, ${aars.size()} main AARs")

// ---- resources: aapt v1 knows API 29 (Debian's framework-res) and nothing of aapt2's syntax, so each AAR's res is
// rewritten once into res1/: no -v30+ dirs, <id>/<macro>/% dimens converted, duplicate or unknown android: attrs dropped.
def aapt = props['aapt'] ?: 'aapt', fwApk = props['android.framework.res']
def run = { List c -> def p = new ProcessBuilder(c*.toString()).redirectErrorStream(true).start(); def o = p.inputStream.text
    if (p.waitFor()) { log.error(o); throw new RuntimeException("failed: ${c.take(2)}") }; o }
def fw = (run([aapt, 'dump', 'resources', fwApk]) =~ /spec resource \S+ android:attr\/(\w+)/).collect { it[1] } as Set
def fix = { String s, Map macros ->
    s = s.replaceAll(/@macro\/([\w.]+)/) { all, n -> macros[n] }.replaceAll(/(?s)<macro name=.*?<\/macro>/, '')
         .replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
         .replaceAll(/<dimen name="([^"]+)">([^<]*%)<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
         .replaceAll(/\s*<item name="android:(\w+)"[^>]*>[^<]*<\/item>/) { all, n -> n in fw ? all : '' }
         .replaceAll(/\sandroid:(\w+)="[^"]*"/) { all, n -> n in fw || n == 'id' ? all : '' }
    s.replaceAll(/(?s)(<declare-styleable[^>]*>)(.*?)<\/declare-styleable>/) { all, head, body -> def seen = [] as Set
        head + body.replaceAll(/(?s)<attr\b[^>]*?\/>|<attr\b[^>]*>.*?<\/attr>/) { String a ->
            def n = (a =~ /name="([^"]+)"/)[0][1]
            if (n.startsWith('android:')) {   // no format on framework attrs; unknown ones become local android_X
                a = a.replaceAll(/\sformat="[^"]*"/, '')
                if (!(n.substring(8) in fw)) a = a.replace(n, 'android_' + n.substring(8)).replace('<attr ', '<attr format="float|integer|reference|color|dimension|string|boolean" ')
            }
            seen.add(a.find(/name="[^"]+"/)) ? a : '' } + '</declare-styleable>' }
}
def libRes = aars.collect { new File(it, 'res') }.findAll { it.list()?.length }.collect { res ->
    def out = new File(res.parentFile, 'res1'), macros = [:]
    if (out.exists()) return out
    res.eachDir { d -> if (d.name.startsWith('values')) d.eachFile { f -> (f.getText('UTF-8') =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { macros[it[1]] = it[2].trim() } } }
    res.eachDir { d -> def v = d.name =~ /-v(\d+)/; if (v.find() && v.group(1).toInteger() > 29) return
        d.eachFile { f -> def o = new File(out, "$d.name/$f.name"); o.parentFile.mkdirs()
            if (f.name.endsWith('.xml')) o.setText(fix(f.getText('UTF-8'), macros), 'UTF-8') else o.bytes = f.bytes } }
    out
}
def appRes = new File(base, 'src/main/res'), gen = new File(target, 'generated-sources/aapt'), apk = new File(target, 'resources.ap_')
def idsDir = new File(target, 'aapt-ids/values'), ids = new TreeSet()   // aapt v1 rejects @id/x met before @+id/x
([appRes] + libRes).each { r -> r.eachFileRecurse { if (it.name.endsWith('.xml')) ids.addAll((it.getText('UTF-8') =~ /@\+?id\/([\w.]+)/).collect { it[1] }) } }
idsDir.mkdirs(); new File(idsDir, 'ids.xml').text = '<resources>\n' + ids.collect { "<item type=\"id\" name=\"$it\"/>\n" }.join('') + '</resources>\n'
def manifest = new File(base, 'src/main/AndroidManifest.xml'), appPkg = new XmlSlurper().parse(manifest).@package.text()
gen.deleteDir(); gen.mkdirs()
run([aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest, '-I', fwApk, '-J', gen, '-F', apk,
     '-S', appRes] + libRes.collectMany { ['-S', it] } + ['-S', idsDir.parentFile] +
    (new File(base, 'src/main/assets').isDirectory() ? ['-A', "$base/src/main/assets"] : []))
// One R (the app's); each library package and each of ${android.r.packages} gets an R whose nested classes extend the
// app's: javac inlines the inherited constants, the JVM resolves the libraries' getstatic through the superclass.
def rFile = new File(gen, appPkg.replace('.', '/') + '/R.java')
rFile.text = rFile.text.replace('public static final class ', 'public static class ')
def types = (rFile.text =~ /public static class (\w+)/).collect { it[1] }
def pkgs = aars.collect { new File(it, 'AndroidManifest.xml') }.findAll { it.exists() }.collect { new XmlSlurper().parse(it).@package.text() }
(pkgs + words('android.r.packages')).unique().findAll { it && it != appPkg }.each { pk ->
    def f = new File(gen, pk.replace('.', '/') + '/R.java'); f.parentFile.mkdirs()
    f.text = "package $pk;\npublic final class R {\n" + types.collect { "  public static final class $it extends ${appPkg}.R.$it {}\n" }.join('') + '}\n'
}
project.addCompileSourceRoot(gen.path)
def cfg = new File(target, 'test-classes/com/android/tools/test_config.properties'); cfg.parentFile.mkdirs()
cfg.text = "android_resource_apk=$apk\nandroid_merged_manifest=$manifest\nandroid_merged_assets=$base/src/main/assets\nandroid_custom_package=$appPkg\n"
