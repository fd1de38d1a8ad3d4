/*
 * Parses Java source with Scan, driven by the Java language properties resource, and checks the
 * model it builds: typed element classes, path selectors, the XML that Scan.main prints, visitor
 * order, literal values, method signatures and call resolution. Most tests share SOURCE and
 * reparse it through parseC, so no test sees another's model. The element indexes used throughout
 * follow the order of declarations in the source.
 */
package org.norlatec.lang.java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import biz.draterel.util.Visitor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.norlatec.LanguageElement;
import org.norlatec.RepositoryLanguage;
import org.norlatec.Scan;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The Java model as the host creates it from source text.
 */
public class JavaModelTest {
	/**
	 * C's fields, in the order getFields returns them, are count 0, other 1, flag 2, m 3, z 4, n 5
	 * and k 6, and the tests index into that list.
	 */
	static final String SOURCE=String.join("\n",
		"package p;",
		"import java.util.List;",
		"class E extends Exception {}",
		"public class C<T extends Comparable<? super T>> {",
		"    long count = 0x1FL;",
		"    C other;",
		"    boolean flag = count > 1 || count < 0;",
		"    int m(String s, int[] a) throws E { return 0; }",
		"    native void z();",
		"    long n(long v) { return v; }",
		"    long k() {",
		"        try { while (flag) { count -= (long) count % 2; } } catch (Exception e) { } finally { count = 0L; }",
		"        return other.n(n(7L));",
		"    }",
		"}");

	static List<LanguageElement> parse(String source) throws Exception {
		return new Scan(new StringReader(source), new RepositoryLanguage("org/norlatec/lang/java/language.properties"), null).getTopLevelElements();
	}

	static TypeDefinition parseC() throws Exception {
		// The top-level elements are the package 0, the import 1, class E 2 and class C 3.
		return (TypeDefinition) parse(SOURCE).get(3);
	}

	private static Object field(TypeDefinition type, int index) {
		return type.getFields().get(index);
	}

	@Test
	public void parseAndNavigate() throws Exception {
		TypeDefinition c=parseC();
		assertEquals("C", c.getName());
		assertEquals(7, c.getFields().size());
		VariableDefinition count=(VariableDefinition) field(c, 0);
		assertEquals("long", count.getTypeSpecification().getTypeInfo().getFcn());
		// A field's initializer is a VariableInitializer that holds the Expression.
		assertEquals(Expression.class, count.getInitializer().getInitializer().getClass());

		TryBlock tryBlock=((MethodDefinition) field(c, 6)).selectSingleElement(TryBlock.class, "SLIST/LITERAL_try");
		assertEquals(1, tryBlock.getHandlers().size());
		assertTrue(tryBlock.getHandlers().get(0) instanceof Handler);
		// The finally clause's text is "{", the token that opens its block.
		assertEquals("{", tryBlock.getFinallyClause().getText());
		While loop=tryBlock.getCompoundStatement().selectSingleElement(While.class, "LITERAL_while");
		assertEquals("flag", loop.getExpression().getChild(0).getText());
		MinusAssign minusAssign=((CompoundStatement) loop.getStatement()).selectSingleElement(MinusAssign.class, "EXPR/MINUS_ASSIGN");
		// In "count -= (long) count % 2" the right operand is the Mod, and the cast is its first
		// operand, so the cast binds tighter than %.
		Typecast typecast=(Typecast) ((Mod) minusAssign.getChild(1)).getChild(0);
		assertEquals("long", typecast.getTypeSpecification().getTypeInfo().getFcn());
		assertEquals("count", typecast.getExpression().getText());

		TypeParameter t=c.selectSingleElement(TypeParameter.class, "TYPE_PARAMETERS/TYPE_PARAMETER");
		assertEquals("T", t.getName());
		assertEquals("Comparable", t.getTypeBound().getBoundType().getText());
		WildcardType wildcard=(WildcardType) t.getTypeBound().getBoundType().getTypeArguments().get(0);
		// "? super T" gives a LowerBound as the wildcard's bound.
		assertTrue(wildcard.getTypeBound() instanceof LowerBound);
		assertEquals("T", wildcard.getTypeBound().getBoundType().getText());

		VariableDefinition flag=(VariableDefinition) field(c, 2);
		// The || operator sits at the root of flag's expression, above the comparisons.
		assertTrue(flag.getInitializer().getInitializer().getChild(0) instanceof LogicalOrExpression);
		assertTrue(((LanguageElement) field(c, 4)).selectSingleElement(Modifiers.class, "MODIFIERS").getChild(0) instanceof Native);
	}

	@Test
	public void selectors() throws Exception {
		TypeDefinition c=parseC();
		// The index in [1] counts from 0 among VARIABLE_DEF siblings, so it picks "other", the one
		// after count.
		assertEquals("other", c.selectSingleElementText(VariableDefinition.class, "OBJBLOCK/VARIABLE_DEF[1]/IDENT"));
		// "|" unites the two paths, and the result keeps source order, matching getFields.
		assertEquals(c.getFields(), c.select(Field.class, "OBJBLOCK/METHOD_DEF|OBJBLOCK/VARIABLE_DEF"));
		// "#" selects by element class; it yields four elements, as many as C has methods.
		assertEquals(4, c.select(Field.class, "OBJBLOCK/#org.norlatec.lang.java.Operation").size());
		// "*" matches every child, but only the three variable definitions are of the requested
		// class Statement.
		assertEquals(c.getFields().subList(0, 3), c.select(Statement.class, "OBJBLOCK/*"));
		// An index past the last match gives an empty list rather than an error.
		assertTrue(c.select(Field.class, "OBJBLOCK/METHOD_DEF[9]").isEmpty());
		// Wanted class: ASSIGN is a VariableInitializer under VARIABLE_DEF, an AssignmentExpression in an expression.
		assertEquals(VariableInitializer.class, ((VariableDefinition) field(c, 0)).getInitializer().getClass());
		TryBlock tryBlock=((MethodDefinition) field(c, 6)).selectSingleElement(TryBlock.class, "SLIST/LITERAL_try");
		assertEquals(AssignmentExpression.class, tryBlock.getFinallyClause().selectSingleElement(Expression.class, "EXPR/ASSIGN").getClass());
	}

	@Test
	public void hostPrintsModel() throws Exception {
		File file=File.createTempFile("model", ".java");
		file.deleteOnExit();
		Files.write(file.toPath(), SOURCE.getBytes());
		PrintStream out=System.out;
		ByteArrayOutputStream buf=new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			Scan.main(new String[] { file.getPath() });
		} finally {
			System.setOut(out);
		}
		Element c=(Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
			.parse(new java.io.ByteArrayInputStream(buf.toByteArray())).getDocumentElement().getElementsByTagName("TypeDefinition").item(1);
		assertEquals("C", c.getAttribute("Name"));
		assertEquals("CLASS_DEF", c.getAttribute("type"));
		NodeList fields=c.getElementsByTagName("Fields");
		assertEquals(7, fields.getLength());
		assertEquals("count", ((Element) fields.item(0)).getAttribute("Name"));
		assertEquals("TYPE", ((Element) fields.item(0)).getElementsByTagName("TypeSpecification").item(0).getAttributes().getNamedItem("type").getNodeValue());
	}

	@Test
	public void visitsChildrenInOrder() throws Exception {
		TryBlock tryBlock=((MethodDefinition) field(parseC(), 6)).selectSingleElement(TryBlock.class, "SLIST/LITERAL_try");
		final List<Object> visited=new ArrayList<Object>();
		tryBlock.accept(new Visitor() {
			public boolean visit(Object element) {
				return visited.add(element);
			}
		});
		assertEquals(List.of(tryBlock, tryBlock.getCompoundStatement(), tryBlock.getHandlers().get(0), tryBlock.getFinallyClause()), visited);
		visited.clear();
		tryBlock.accept(new Visitor() {
			public boolean visit(Object element) {
				visited.add(element);
				return false;
			}
		});
		assertEquals(List.of(tryBlock), visited);
	}

	private static LanguageElement initializer(TypeDefinition type, int index) {
		return ((VariableDefinition) field(type, index)).getInitializer().getInitializer().getChild(0);
	}

	@Test
	public void literalsAndTypes() throws Exception {
		TypeDefinition x=(TypeDefinition) parse("class X { long a = 0x1FL; long b = 42L; long c = 0xFFFFFFFFFFFFFFFFL; long d = 017L; long e = 1_000L; }").get(0);
		assertEquals(31, ((LongConstant) initializer(x, 0)).getValue());
		assertEquals(42, ((LongConstant) initializer(x, 1)).getValue());
		assertEquals(-1, ((LongConstant) initializer(x, 2)).getValue());
		assertEquals(15, ((LongConstant) initializer(x, 3)).getValue());
		assertEquals(1000, ((LongConstant) initializer(x, 4)).getValue());
		assertSame(Long.LONG_INFO, ((LongConstant) initializer(x, 0)).getTypeSpecInfo().getTypeInfo());
		assertSame(Boolean.BOOLEAN_INFO, ((Expression) initializer(parseC(), 2)).getTypeSpecInfo().getTypeInfo());
	}

	@Test
	public void signatures() throws Exception {
		TypeDefinition c=parseC();
		assertEquals("int p.C.m(java.lang.String, int[]) throws p.E", ((MethodDefinition) field(c, 3)).getFcn());
		assertEquals("long p.C.n(long)", ((MethodDefinition) field(c, 5)).getFcn());
		List<LanguageElement> q=parse("package q; import java.util.List; class A { class B { } List f(B b, Object[][] o, Missing m, java.io.File g) { } A() { } }\n"
			+"enum En { X; void g() { } }");
		TypeDefinition a=(TypeDefinition) q.get(2);
		assertEquals("java.util.List q.A.f(q.A.B, java.lang.Object[][], q.Missing, java.io.File)", ((MethodDefinition) field(a, 1)).getFcn());
		assertNull(((MethodDefinition) field(a, 2)).getFcn());
		assertNull(q.get(3).selectSingleElement(MethodDefinition.class, "OBJBLOCK/METHOD_DEF").getFcn());
	}

	@Test
	public void callResolution() throws Exception {
		TypeDefinition c=parseC();
		MethodDefinition n=(MethodDefinition) field(c, 5);
		MethodCall outer=((MethodDefinition) field(c, 6)).selectSingleElement(MethodCall.class, "SLIST/LITERAL_return/EXPR/METHOD_CALL");
		MethodCall inner=(MethodCall) outer.getArguments().get(0).getChild(0);
		assertEquals("n", inner.getName());
		assertNull(inner.getProvider());
		assertSame(n, inner.getInfo());
		assertEquals("long", TypeSpecification.toString(inner.getTypeSpecInfo()));
		assertEquals("other", outer.getProvider().getText());
		assertSame(n, outer.getInfo());

		TypeDefinition d=(TypeDefinition) parse("class D { D other; void n(long v) { } void k(String s) { n(1); other.n(2L); s.length(); other.q(); } }").get(0);
		List<MethodCall> calls=((MethodDefinition) field(d, 2)).select(MethodCall.class, "SLIST/EXPR/METHOD_CALL");
		assertNull(calls.get(0).getInfo());
		assertSame(field(d, 1), calls.get(1).getInfo());
		assertNull(calls.get(2).getInfo());
		assertNull(calls.get(3).getInfo());
	}
}
